package app.types.filter

import descriptors.TypeAliasDescriptor
import classifiers.ErrorType
import types.SimpleKotlinType

// kind 0: a type alias whose underlying type is an ErrorType; any other kind: an ErrorType or a type alias
class ClassifierPredicate(private val kind: Int) : (SimpleKotlinType) -> Boolean {
    /**
     * Any kind other than 0 takes the loose branch, not only 1.
     */
    override fun invoke(type: SimpleKotlinType): Boolean = when (kind) {
        0 -> {
            val declaration = type.constructor.declarationDescriptor
            // Needs both: plain ErrorType declarations and aliases to non-error types fail here.
            declaration is TypeAliasDescriptor &&
                declaration.underlyingType is ErrorType
        }
        else -> {
            val declaration = type.constructor.declarationDescriptor
            // Also accepts aliases of valid types.
            declaration is ErrorType || declaration is TypeAliasDescriptor
        }
    }

    companion object {
        val STRICT_CHECK = ClassifierPredicate(0)
        val LOOSE_CHECK = ClassifierPredicate(1)
    }
}
