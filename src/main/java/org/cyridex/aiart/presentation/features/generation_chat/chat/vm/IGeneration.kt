/*
 * Entry point that starts a generation from prepared inference parameters.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import org.cyridex.aiart.models.IInferParams

interface IGeneration {
    fun doGeneration(params: IInferParams.Generation)
}
