/*
 * A closed set of three gender choices, each carrying the fixed class-name value that is written
 * to the pack.
 */
package org.cyridex.aiart.app.view.avatars.step2gender

import org.cyridex.aiart.app.data.model.avatar.AvatarPackClassName

sealed class ClassNameType(val type: AvatarPackClassName) {

    object Woman : ClassNameType(AvatarPackClassName("woman"))
    object Man : ClassNameType(AvatarPackClassName("man"))
    object Person : ClassNameType(AvatarPackClassName("person"))

}
