/*
 * Lists the two values for GenerationOptions.generationWay, which defaults to OLD_MICROSERVICES.
 */
package org.cyridex.aiart.models.generation

enum class GenerationWay {
    NEW_MICROSERVICES,
    OLD_MICROSERVICES,
}
