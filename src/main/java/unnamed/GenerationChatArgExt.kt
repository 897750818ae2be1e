package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Navigation arguments of the chat screen for a prompt to insert: GenerationChatFragment reads a
 * GenerationChatArg under "args".
 */
fun GenerationChatArg.InsertPrompt.toBundle(): Bundle = bundleOf("args" to GenerationChatArg(insertPrompt = this))
