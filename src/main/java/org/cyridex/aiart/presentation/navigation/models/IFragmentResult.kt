package org.cyridex.aiart.presentation.navigation.models

import java.io.Serializable

interface IFragmentResult {

    /**
     * Serializable so the key can sit inside a Parcelable alert; T only types the result and is
     * not stored. Each key is an object named in FragmentResult; its name is the request key.
     */
    open class Key<T>(val name: String) : Serializable {
        val requestKey: String
            get() = name
    }

    object Status {
        /**
         * Status values are string constants, so sender and receiver must use these exact names.
         */
        const val KEY = "key_status"
        const val OK = "result_ok"
        const val CANCEL = "result_cancel"
    }

    companion object {
        const val DATA = "key_data_bundle"
    }
}
