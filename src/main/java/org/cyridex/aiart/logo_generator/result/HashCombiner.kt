package org.cyridex.aiart.logo_generator.result
