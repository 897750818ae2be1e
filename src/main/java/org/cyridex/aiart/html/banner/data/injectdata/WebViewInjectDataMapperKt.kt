package org.cyridex.aiart.html.banner.data.injectdata
