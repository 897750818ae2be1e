package org.cyridex.aiart.input_prompt.adapters
