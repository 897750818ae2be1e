/*
 * A fragment that only inflates fragment_empty and adds no behaviour.
 */
package org.cyridex.aiart.app.view.empty

import androidx.fragment.app.Fragment
import org.cyridex.aiart.app.R

class EmptyFragment : Fragment(R.layout.fragment_empty)
