package org.cyridex.aiart.app.view.util

import org.cyridex.aiart.app.utils.logger.RemoteErrorLogger

/** Interface for errors logger used specifically in navigation */
interface INavigationRemoteLogger : RemoteErrorLogger
