/*
 * Reads optional float attributes from a vector XML element and gathers each TypedArray's
 * changing-configuration flags in config.
 */
package app.vector

import android.content.res.TypedArray
import app.util.AttributeUtils
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {

    fun getNamedFloat(typedArray: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val value = if (AttributeUtils.hasAttribute(xmlParser, name)) {
            typedArray.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        addChangingConfigurations(typedArray.changingConfigurations)
        return value
    }

    fun addChangingConfigurations(changingConfigurations: Int) {
        // OR keeps the bits already gathered, so config 0b01 plus 0b10 gives 0b11.
        config = changingConfigurations or config
    }
}
