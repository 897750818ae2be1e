/*
 * Lists the dialogs the video screen can show: none, or a failure message. Both are stateless
 * singletons. Each one overrides toString, equals and hashCode by hand.
 */
package org.cyridex.aiart.presentation.features.video_editor

internal sealed class DialogVideosUi {
  public object Nothing : DialogVideosUi() {
    public override fun toString(): String {
      return "Nothing"
    }

    /**
     * Returns a fixed constant. This matches equals, because the object has only one instance.
     */
    public override fun hashCode(): Int {
      return 1531277755
    }

    /**
     * Returns true for this object and for any other DialogVideosUi.Nothing. Anything else,
     * including SomethingFail and null, returns false.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) 
        return true
      if (other !is DialogVideosUi.Nothing) 
        return false
      return true
    }

  }

  public object SomethingFail : DialogVideosUi() {
    public override fun toString(): String {
      return "SomethingFail"
    }

    public override fun hashCode(): Int {
      return 742647334
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) 
        return true
      if (other !is DialogVideosUi.SomethingFail) 
        return false
      return true
    }

  }
}
