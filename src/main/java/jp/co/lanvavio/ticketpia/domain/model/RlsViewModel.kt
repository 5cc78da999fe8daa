/*
 * Pairs a ConstraintLayout with a RlsFragment.SectionType value; it has no behaviour of its own.
 */
package jp.co.lanvavio.ticketpia.domain.model

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.lanvavio.ticketpia.presentation.controller.RlsFragment

class RlsViewModel(

    val view: ConstraintLayout,
    val type: RlsFragment.SectionType
)
