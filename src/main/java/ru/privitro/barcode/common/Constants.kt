/*
 * Holds one read-only list of printer model name strings in a singleton object.
 */
package ru.privitro.barcode.common

object Constants {
    /**
     * The entries keep their written order and are not sorted. The list is built once, on first
     * access to Constants. A contains check scans the whole list and compares full strings
     * case-sensitively, so "Alpha-40L RFID" or "TE210 Module" match only with their suffix.
     */
    val TSC_PRINTER_NAMES =
        listOf<String>(
            "TTP-286MT", "Alpha-2R", "Alpha-30L", "Alpha-30R", "Alpha-30R", "Alpha-40L", "Alpha-40L RFID",
            "Alpha-4L", "DA200", "DA300", "DH220", "DH220T", "DH220THC", "DH240T",
            "DH240THC", "DH320", "DH320T", "DH320THC", "DH340T", "DH340THC", "DL241",
            "MB240 Module", "MB241", "MB341", "MB241T", "MB341T", "ML241P", "ML341P",
            "MB340 Module", "ME240", "ME340", "MH240", "MH240 Module", "MH240P", "MH240T",
            "MH241", "MH241P", "MH241T", "MH261T", "MH340", "MH340 Module", "MH340P",
            "MH340T", "MH341", "MH341P", "MH341T", "MH361T", "MH640", "MH640P", "MH640T",
            "MH641", "MH641P", "MH641T", "MX240", "MX241P", "MX241P", "MX340",
            "MX341P", "MX341P", "MX640", "MX641P", "MX641P", "PEX-1120", "PEX-1121", "PEX-1130",
            "PEX-1131", "PEX-1160", "PEX-1161", "PEX-1220", "PEX-1221", "PEX-1230", "PEX-1231", "PEX-1260",
            "PEX-1261", "PEX-2000", "PEX-2240L", "PEX-2240R", "PEX-2260L", "PEX-2260R", "PEX-2360R",
            "PEX-2340L", "PEX-2340R", "PEX-2360L", "PEX-2640L", "PEX-2640R", "RE310", "DL240", "TC200",
            "TC210", "TC300", "TC310", "TDM-20", "TDM-30", "TDP-225W", "TDP-244", "TDP-247",
            "TDP-324W", "TDP-345", "TE200", "TE210", "TE210 Module", "TE300", "TE310", "TE310 Module",
            "TH220T", "TH220THC", "TH240", "TH240T", "TH240THC", "TH320T", "TH320THC", "TH340",
            "TH340T", "TH340THC", "TL240", "TL241", "TL340", "TL341", "TTP-2410M Pro",
            "TTP-2410MT", "TTP-2410MU", "TTP-243 Pro"
        )
}
