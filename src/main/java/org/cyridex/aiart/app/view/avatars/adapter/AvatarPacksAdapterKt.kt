package org.cyridex.aiart.app.view.avatars.adapter
