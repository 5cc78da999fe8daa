package jp.co.lanvavio.ticketpia.domain.model

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragment

/**
 * Holds a section view together with its section type
 * @property view View of the section
 * @property type [LotRlsFragment.SectionType] the section the view belongs to
 */
class LotRlsViewModel(val view: ConstraintLayout, val type: LotRlsFragment.SectionType)
