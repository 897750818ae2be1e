/*
 * String constant typed as the module's built-in String, which prints itself in double quotes.
 */
package app.value

import app.descriptors.ModuleDescriptor
import app.types.KotlinType

internal class StringValue(value: String) : ConstantValue<String>(value) {
    override fun resolveType(module: ModuleDescriptor): KotlinType = module.builtIns.stringType
    override fun toString() = "\"$value\""
}
