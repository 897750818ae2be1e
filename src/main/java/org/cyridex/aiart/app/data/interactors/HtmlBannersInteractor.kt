package org.cyridex.aiart.app.data.interactors
