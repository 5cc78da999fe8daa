/*
 * Builds the item models of a seat-selection list as one sealed hierarchy, so a when expression
 * over the model must handle every subclass. Each subclass holds a Long id that overrides the
 * interface member, plus the content for one item. The perfIndex, seatKindIndex and seatIndex
 * fields point back into the source data the item was built from. Each companion from function is
 * the usual way to build an item: it creates a fresh id and passes the rest through unchanged,
 * with no range or null checks.
 */
package jp.co.lanvavio.ticketpia.domain.model

import java.util.UUID

import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.SaleSeatInfo

/**
 * データモデル
 */
sealed class LotRlsSelectSeatDataModel: LotRlsSelectSeatDataModelInterface {
    /**
     * 注文方法選択項目タイプ
     */
    enum class OrderMethodItemType(val rawValue: Int) {
        /**
         * その他
         */
        Other(0),
        /**
         * 希望
         */
        Hope(1),
        /**
         * 提案
         */
        Proposal(2),
        /**
         * 購入
         */
        Purchase(3);
    }

    /**
     * 完了ボタン種別
     */
    enum class EntryType(val rawValue: Int) {
        /**
         * 次への進む
         */
        Next(0),
        /**
         * 完了ボタン
         */
        Submit(1);
    }

    /**
     * A heading item holding only its title text.
     */
    data class Section(
        override val id: Long,
        val titleText: String
    ) : LotRlsSelectSeatDataModel() {
        companion object {
            /**
             * The id is a random UUID's Int hash widened to Long, so it always lies in the Int
             * range and two items can, rarely, share one. Two calls with the same title give
             * unequal Sections, because data class equality includes id.
             */
            fun from(titleText: String): Section {

                return Section(
                    UUID.randomUUID().hashCode().toLong(),
                    titleText
                )
            }
        }
    }

    /**
     * One seat choice. amount and numsTktLmt are stored as given, so the caller must keep amount
     * within the limit and set the plus and minus flags to match.
     */
    data class Ticket(
        override val id: Long,
        val perfIndex: Int,
        val seatKindIndex: Int,
        val seatIndex: Int,
        val amount: Int,
        val numsTktLmt: Int,
        val saleSeatInfo: SaleSeatInfo,
        val basic: RlsBasicInfo,
        val isMinusButtonShown: Boolean,
        val isPlusButtonShown: Boolean,
        val isEnabled: Boolean
    ) : LotRlsSelectSeatDataModel() {
        companion object {
            /**
             * isEnabled defaults to true, so callers pass false only for items that must be
             * disabled.
             */
            fun from(
                perfIndex: Int,
                seatKindIndex: Int,
                seatIndex: Int,
                amount: Int,
                numsTktLmt: Int,
                saleSeatInfo: SaleSeatInfo,
                basic: RlsBasicInfo,
                isMinusButtonShown: Boolean,
                isPlusButtonShown: Boolean,
                isEnabled: Boolean = true
            ): Ticket {
                return Ticket(
                    UUID.randomUUID().hashCode().toLong(),
                    perfIndex,
                    seatKindIndex,
                    seatIndex,
                    amount,
                    numsTktLmt,
                    saleSeatInfo,
                    basic,
                    isMinusButtonShown,
                    isPlusButtonShown,
                    isEnabled)
            }
        }
    }

    data class TicketNote(
        override val id: Long,
        val note: String,
        val annotation: String?
    ) : LotRlsSelectSeatDataModel() {
        companion object {
            /**
             * annotation may be null, while note is required.
             */
            fun from(
                note: String,
                annotation: String?
            ): TicketNote {
                return TicketNote(
                    UUID.randomUUID().hashCode().toLong(),
                    note,
                    annotation
                )
            }
        }
    }

    /**
     * An order-method choice whose display flags are independent of its texts; isTopTextShown may
     * be true while topText is null.
     */
    data class OrderMethod(
        override val id: Long,
        val perfIndex: Int,
        val seatKindIndex: Int,
        val basic: RlsBasicInfo,
        val type: OrderMethodItemType,
        val titleText: String,
        val topText: String?,
        val bottomText: String?,
        val isHighlighted: Boolean,
        val isTopTextShown: Boolean,
        val isBottomTextShown: Boolean
    ) : LotRlsSelectSeatDataModel() {
        companion object {
            /**
             * Only the indices, basic info, type and title are required. Omitted texts are null
             * and every flag is false, giving a plain, unhighlighted item.
             */
            fun from(
                perfIndex: Int,
                seatKindIndex: Int,
                basic: RlsBasicInfo,
                type: OrderMethodItemType,
                titleText: String,
                topText: String? = null,
                bottomText: String? = null,
                isHighlighted: Boolean = false,
                isTopTextShown: Boolean = false,
                isBottomTextShown: Boolean = false
            ): OrderMethod {
                return OrderMethod(
                    UUID.randomUUID().hashCode().toLong(),
                    perfIndex,
                    seatKindIndex,
                    basic,
                    type,
                    titleText,
                    topText,
                    bottomText,
                    isHighlighted,
                    isTopTextShown,
                    isBottomTextShown
                )
            }
        }
    }

    /**
     * The entry button item. type chooses between Next and Submit, and the item carries the basic,
     * seat-kind and performance info passed with it.
     */
    data class EntrySubmit(
        override val id: Long,
        val perfIndex: Int,
        val seatKindIndex: Int,
        val type: EntryType,
        val titleText: String,
        val isEnabled: Boolean,
        val basic: RlsBasicInfo,
        val info: CompactStokingSeatKindInfo,
        val perfInfo: PerformanceInfo
    ) : LotRlsSelectSeatDataModel() {
        companion object {
            fun from(
                perfIndex: Int,
                seatKindIndex: Int,
                type: EntryType,
                titleText: String,
                isEnabled: Boolean,
                basic: RlsBasicInfo,
                info: CompactStokingSeatKindInfo,
                perfInfo: PerformanceInfo
            ): EntrySubmit {
                return EntrySubmit(
                    UUID.randomUUID().hashCode().toLong(),
                    perfIndex,
                    seatKindIndex,
                    type,
                    titleText,
                    isEnabled,
                    basic,
                    info,
                    perfInfo)
            }
        }
    }

    data class OrderNote(
        override val id: Long,
        val note: String
    ) : LotRlsSelectSeatDataModel() {
        companion object {
            /**
             * Like the other factories, each call yields a new id, so rebuilding the same note
             * gives an unequal item.
             */
            fun from(note: String): OrderNote {

                return OrderNote(UUID.randomUUID().hashCode().toLong(), note)
            }
        }
    }

    /**
     * Unlike the other items, the id has a default, so calling the constructor alone also yields a
     * fresh random id.
     */
    data class OrderProviso(
        override val id: Long = UUID.randomUUID().hashCode().toLong(),
        val proviso: String
    ) : LotRlsSelectSeatDataModel() {
        companion object {
            fun from(proviso: String): OrderProviso {

                // Generates its own id rather than relying on the default; both paths give the
                // same kind of Int-range value.
                return OrderProviso(UUID.randomUUID().hashCode().toLong(), proviso)
            }
        }
    }
}
