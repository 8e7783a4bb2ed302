/*
 * Supplies the Japanese text for the GUI as a ListResourceBundle. Each row of the static contents
 * table pairs a numeric string key with its display text. ResourceBundle.getBundle picks this
 * class for a Japanese locale because of the _ja suffix on the class name. Callers fetch text by
 * key, such as "13", so these keys must match the ones the GUI code asks for; a key not found here
 * is searched in any parent bundle that getBundle links in, and otherwise raises
 * MissingResourceException. Many values hold numbered {n} slots in MessageFormat pattern style,
 * for the caller to fill, and \n breaks for multi-line dialogs; an apostrophe added to such a
 * pattern would need doubling under MessageFormat.
 */
package com.hp.ov.cfa.gui;

import java.util.ListResourceBundle;

/**
 * GUI resource Strings for Japanese
 *
 */
public class cfaGuiRes_ja extends ListResourceBundle {
    /** The Japanese string array */
    final static Object[][] contents = {
        { "1", "\u5fdc\u7b54\u6642\u9593: {0} ms  " },
        { "2", "\u6307\u5b9a\u3055\u308c\u305f\u753b\u50cf\u306f\u30d0\u30b9\u30ec\u30a4\u30a2\u30a6\u30c8\u3067\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "3", "(\u5171\u6709)" },
        { "4", "Probe" },
        { "5", "\u5909\u66f4\u306a\u3057" },
        { "6", " match_icon \u306a\u3057: " },
        { "7", " \u7121\u52b9\u306a\u5024: " },

        { "8", "\u30db\u30c3\u30d7" },
        { "9", "\u73fe\u5728\u306e\u5fdc\u7b54\u6642\u9593 (ms)" },
        { "10", "\u73fe\u5728" },
        { "11", "\u4f7f\u7528\u7387 (%)" },
        { "12", "\u30c7\u30d0\u30a4\u30b9\u306e\u8a73\u7d30" },
        /*  [0] source  [1] destination  */
        { "13", "NetPath: {0} \u304b\u3089 {1} \u3078\u306e\u30d1\u30b9 [{2}]" },
        { "14", "NetPath \u30e1\u30c3\u30bb\u30fc\u30b8" },
        { "15", "ShowPath: " },
        { "16", "ShowPath \u30a8\u30e9\u30fc {0}\n{1}" },
        { "17", "\u30de\u30c3\u30d7" },
        /*  [0] source [1] target  */
        { "18", "NetPath: {0}      {1}" },
        /*  [0] label [1] server Name [2] Cmd [3] result */
        { "19", "{0} \n\u4ee5\u4e0b\u306e\u30b3\u30de\u30f3\u30c9\u3092\u30b5\u30fc\u30d0\u30fc {1} \u3067\u5b9f\u884c\u3059\u308b\u305f\u3081\u9001\u4fe1:\n {2}\n\n\u30b3\u30de\u30f3\u30c9\u306e\u7d50\u679c (\u30a8\u30e9\u30fc) :\n {3}\n" },
        { "20", "{0}\n\u4ee5\u4e0b\u306e\u30b3\u30de\u30f3\u30c9\u3092\u30b5\u30fc\u30d0\u30fc {1} \u3067\u5b9f\u884c\u3059\u308b\u305f\u3081\u9001\u4fe1:\n {2}\n\n\u30b3\u30de\u30f3\u30c9\u306e\u7d50\u679c:\n {3}\n" },
        /*  [0] name [1] DNS name [2] type [3] status */
        { "21", "{0}\n\nDNS:{1}\n\u30bf\u30a4\u30d7: {2}\n\u30b9\u30c6\u30fc\u30bf\u30b9: {3} \n" },
        { "22", "\u30d1\u30b9 " },
        { "23", "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\n\u9078\u629e\u3057\u3066\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
        { "24", "\u30b3\u30de\u30f3\u30c9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
        { "25", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9" },
        /*  [0] probe name [1] status [2] time */
        { "26", "{0} ({1} - {2})" },
        /*  [0] source  [1] destination  */
        { "27", "\u6b21\u306e\u30a8\u30e9\u30fc\u304c {0} \u304b\u3089 {1} \u3078\u306e\u30d1\u30b9\u306b\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n" },
        { "28", "\u30bd\u30fc\u30b9:" },
        { "29", "\u30bf\u30fc\u30b2\u30c3\u30c8:" },

        { "30", "NNM\u30d1\u30b9\u8868\u793a" },
        { "31", "NetPath Probe \u304c\u691c\u51fa\u3057\u305f\u30d1\u30b9" },
        { "32", "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30ce\u30fc\u30c9\u30de\u30cd\u30fc\u30b8\u30e3\u304c\u691c\u51fa\u3057\u305f\u30d1\u30b9" },
        { "33", "\u30bf\u30fc\u30b2\u30c3\u30c8" },
        { "34", "\u958b\u59cb" },
        { "35", "\u7d42\u4e86" },
        { "36", "\u3053\u306e\u30d7\u30ed\u30fc\u30d6\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "37", "-- \u3053\u3053\u306b\u540d\u524d\u3092\u5165\u529b --" },

        { "38", "Problem Diagnosis Server \u3068\u5171\u306b\u52d5\u4f5c\u3059\u308b\u3088\u3046\u306b\u8a2d\u5b9a\u3055\u308c\u305f NetPath Probe \u304c\u3042\u308a\u307e\u305b\u3093\u3002NetPath \u3092\u64cd\u4f5c\u3059\u308b\u306b\u306f\u3001\u8a2d\u5b9a\u306b\u5909\u66f4\u3092\u52a0\u3048\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },
        { "39", "Problem Diagnosis Server \u306e action.xml \u30d5\u30a1\u30a4\u30eb\u306e\u5f62\u5f0f\u304c\u7121\u52b9\u3067\u3059\u3002\n\u8a73\u7d30\u306f\u30ea\u30ea\u30fc\u30b9\u30ce\u30fc\u30c8\u3092\u3054\u89a7\u304f\u3060\u3055\u3044\u3002" },
        { "40", "\u3053\u306e\u30a6\u30a3\u30f3\u30c9\u30a6\u3068 Problem Diagnosis \u306b\u95a2\u9023\u3059\u308b\u30a6\u30a3\u30f3\u30c9\u30a6\u3092\u9589\u3058\u307e\u3059\u304b?" },
        { "41", "\u7d4c\u8def\u60c5\u5831\u30bf\u30a4\u30d7" },
        { "42", "\u7d4c\u8def\u60c5\u5831\u30bf\u30a4\u30d7\u306e\u8aac\u660e" },
        { "43", "\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8" },
        { "44", "\u30d1\u30b9\u3092\u30c0\u30d6\u30eb\u30af\u30ea\u30c3\u30af\u3059\u308b\u3068\u8a73\u7d30\u60c5\u5831\u304c\u8868\u793a\u3055\u308c\u307e\u3059" },
        { "45", "\u8a55\u4fa1\u7248\u7528\u30e9\u30a4\u30bb\u30f3\u30b9\u306e\u6709\u52b9\u671f\u9650\u5207\u308c\u3067\u3059\u3002\nProblem Diagnosis \u306f\u30ed\u30fc\u30c9\u3057\u307e\u305b\u3093\u3002" },
        { "46", "Problem Diagnosis Server \u306e action.xml \u30d5\u30a1\u30a4\u30eb\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "47", "Problem Diagnosis \u306e\u5185\u90e8\u30a8\u30e9\u30fc\u3067\u3059\u3002createNetCommandURL \u304c\u7a7a\u306e\u8981\u6c42\u3092\u53d7\u4fe1\u3057\u307e\u3057\u305f\u3002" },
        { "48", "<\u30bf\u30a4\u30e0\u30b9\u30bf\u30f3\u30d7\u5229\u7528\u4e0d\u80fd>" },
        { "49", "\u5c65\u6b74\u30c7\u30fc\u30bf\u306f {0} \u500b\u306e\u30b5\u30f3\u30d7\u30eb ({1} \u301c {2}) \u3092\u542b\u307f\u307e\u3059\u3002" },
        { "50", "\u73fe\u5728\u306e\u30c7\u30fc\u30bf\u306f {1} \u4ee5\u964d\u306e\u30b5\u30f3\u30d7\u30eb\u3092 {0} \u500b\u542b\u307f\u307e\u3059\u3002" },
        { "51", "\u7d4c\u8def\u60c5\u5831\u30a8\u30e9\u30fc\u30ed\u30b0" },
        { "52", "{0} \u304b\u3089 {1} \u3078\u306e\u30d1\u30b9" },
        { "53", "\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8\u306e\u540d\u524d\u304c\u7121\u52b9\u3067\u3059\u3002" },
        { "54", "1 \u3064\u4ee5\u4e0a\u306e\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u304c\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
        { "55", "Problem Diagnosis Server/Probe \u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3002\n\u63a5\u7d9a\u5148\u304c\u8d77\u52d5\u3055\u308c\u3066\u3044\u308b\u304b\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
        { "56", "NetPath Probe \u304b\u3089\u8fd4\u3055\u308c\u305f\u30c7\u30fc\u30bf\u306e\u5f62\u5f0f\u304c\u7121\u52b9\u3067\u3059\u3002" },
        { "57", "ShowPath \u306e\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8\u540d\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "58", "Problem Diagnosis Server \u4e0a\u306e NNM \u304b\u3089 ShowPath \u30c7\u30fc\u30bf\u304c\u8fd4\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "59", "ShowPath \u8981\u6c42\u306e\u5931\u6557:\n" },
        { "60", "ShowPath \u30a8\u30e9\u30fc:\n " },
        { "61", "ShowPath \u30c7\u30fc\u30bf\u5f62\u5f0f\u304c\u7121\u52b9\u3067\u3059\u3002" },
        { "62", "\u4f7f\u7528\u7387: {0}%  " },
        { "63", "\u30bf\u30a4\u30e0\u30b9\u30bf\u30f3\u30d7\u304c\u5229\u7528\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "64", "\u4e0d\u660e - \u5c65\u6b74\u30c7\u30fc\u30bf\u304c\u9014\u4e2d\u3067\u5207\u308c\u3066\u3044\u307e\u3059\u3002" },
        { "65", "\u30c7\u30d0\u30a4\u30b9\u540d" },
        { "66", "\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9" },
        { "67", "\u30b9\u30c6\u30fc\u30bf\u30b9" },
        { "68", "\u6700\u5c0f" },
        { "69", "\u6700\u5927" },
        { "70", "\u5e73\u5747" },
        { "71", "\u30b9\u30c6\u30fc\u30bf\u30b9" },
        { "72", "\u3057\u304d\u3044\u5024" },
        { "73", "\u5fdc\u7b54\u6642\u9593\u306e\u5c65\u6b74 (ms)" },
        { "74", "\u30d1\u30b9 ID" },
        { "75", "  \u524d\u56de\u4f7f\u7528" },
        { "76", "\u30db\u30c3\u30d7" },
        { "77", "\u73fe\u5728\u306e\u30b9\u30c6\u30fc\u30bf\u30b9" },
        { "78", "\u4e00\u81f4\u5019\u88dc" },
        { "79", "\u4e0d\u5b8c\u5168\u30d1\u30b9\u30a8\u30e9\u30fc: " },
        { "80", "\u30d1\u30b9\u306e\u8a73\u7d30" },
        { "81", "\u7d4c\u8def\u60c5\u5831\u306e\u8a73\u7d30" },
        { "82", "\u30a8\u30e9\u30fc\u5c65\u6b74\u60c5\u5831:\n" },
        { "83", "\u30ce\u30fc\u30c9\u306e\u8a73\u7d30" },
        { "84", "\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\u306e\u8a73\u7d30" },
        { "85", "\u4e0d\u660e - \u5c65\u6b74\u30c7\u30fc\u30bf\u304c\u9014\u4e2d\u3067\u5207\u308c\u3066\u3044\u307e\u3059\u3002" },
        { "86", "\u524d\u56de\u4f7f\u7528:  " },
        { "87", "\u5185\u90e8\u30a8\u30e9\u30fc: \u30b3\u30de\u30f3\u30c9\u8981\u6c42\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "88", "\u30b3\u30de\u30f3\u30c9\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
        /*  [0] label [1] server */
        { "89", "{0} : \u5bfe\u8c61 {1}" },
        /*  [0] object name [1] ipAddress */
        { "90", "{0}\n\nIP \u30a2\u30c9\u30ec\u30b9: {1}\n\u30bf\u30a4\u30d7: \u9001\u4fe1\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\n" },
        /*  [0] target [1] DNS name [2] type [3] status [4] details */
        { "91", "{0}\n\nDNS: {1}\n\u30bf\u30a4\u30d7: {2}\n\u30b9\u30c6\u30fc\u30bf\u30b9: {3}\n\u8a73\u7d30: {4}\n" },
        { "92", "{0}\n\nIP \u30a2\u30c9\u30ec\u30b9: {1} \n\u30bf\u30a4\u30d7: \u9001\u4fe1\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\n" },
        { "93", "\u8a73\u7d30\u60c5\u5831 - \u30c7\u30d0\u30a4\u30b9: " },
        { "94", "\u30c7\u30d0\u30a4\u30b9\u306e\u8a73\u7d30\u60c5\u5831\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "95", "\u30bf\u30a4\u30d7: " },
        { "96", "\u73fe\u5728 " },
        { "97", "\u73fe\u5728\u306e\u30d1\u30b9 " },
        { "98", "\u30b3\u30de\u30f3\u30c9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
        { "99", "\u30b3\u30de\u30f3\u30c9\u30a6\u30a3\u30f3\u30c9\u30a6" },
        { "100", "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u672a\u9078\u629e\u30a8\u30e9\u30fc" },

        { "101", "IP" },
        { "102", "\u524d\u56de\u306e\u5909\u66f4" },
        { "103", "\u53d7\u4fe1\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9" },
        { "104", "\u9001\u4fe1\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9" },
        { "105", "\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\u540d" },
        { "106", "NNM \u30e9\u30d9\u30eb" },
        { "107", "\u30b5\u30d6\u30cd\u30c3\u30c8\u30de\u30b9\u30af" },
        { "108", "MAC \u30a2\u30c9\u30ec\u30b9" },
        { "109", "\u30ce\u30fc\u30c9\u540d" },
        { "110", "NNM SNMP \u30a2\u30c9\u30ec\u30b9" },
        { "111", "\u30d9\u30f3\u30c0\u30fc" },
        { "112", "SNMP \u30b7\u30b9\u30c6\u30e0\u540d" },
        { "113", "\u30d1\u30b9\u6570:" },
        { "114", "\u30d1\u30b9\u4f7f\u7528\u7387 (\u6700\u5927):" },
        { "115", "\u30d1\u30b9\u4f7f\u7528\u7387 (\u6700\u5c0f):" },
        { "116", "\u5468\u671f:" },
        { "117", "\u6700\u521d\u306e\u6b63\u5e38\u30dd\u30fc\u30ea\u30f3\u30b0:" },
        { "118", "\u524d\u56de\u306e\u6b63\u5e38\u30dd\u30fc\u30ea\u30f3\u30b0:" },
        { "119", "\u524d\u56de\u30dd\u30fc\u30ea\u30f3\u30b0\u3055\u308c\u305f\u30d1\u30b9:" },
        { "120", "\u6210\u529f:" },
        { "121", "\u5931\u6557:" },
        { "122", "\u5408\u8a08:" },
        { "123", "\u30dd\u30fc\u30ea\u30f3\u30b0\u5468\u671f:" },
        { "124", "\u6210\u529f\u56de\u6570:" },
        { "125", "\u5931\u6557\u56de\u6570:" },
        { "126", "\u5408\u8a08\u56de\u6570:" },
        
        { "127", "NetPath: {0} \u304b\u3089 {1} \u3078\u306e\u30d1\u30b9 ({2})" }, 
        { "128", "\u4e00\u822c\u60c5\u5831" }, 
        { "129", "\u30dd\u30fc\u30ea\u30f3\u30b0\u60c5\u5831" }, 
        { "130", "\u5229\u7528\u4e0d\u53ef" }, 
        { "131", "Net\u30d1\u30b9\u8868\u793a"}, 
        { "132", "\u305d\u306e\u4ed6"}, 
        { "133","\u5c06\u6765\u30ea\u30ea\u30fc\u30b9\u4e88\u5b9a\u306e\u30b9\u30de\u30fc\u30c8\u30c4\u30fc\u30eb\u304c\u691c\u51fa\u3057\u305f\u30d1\u30b9"},
        
        { "134","NetPath Probe \u8a2d\u5b9a\u60c5\u5831\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
        { "135","Server \u306e action.xml \u306e\u5f62\u5f0f\u304c\u7121\u52b9\u3067\u3059\u3002"},
        { "136","\u30af\u30ed\u30fc\u30ba\u306e\u78ba\u8a8d"},
        { "137","HP OpenView Problem Diagnosis"},
        { "138","\u30e9\u30a4\u30bb\u30f3\u30b9\u306e\u6709\u52b9\u671f\u9650\u5207\u308c"},
        { "139","Server \u306e action.xml \u30d5\u30a1\u30a4\u30eb\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
        { "140","\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8\u540d\u304c\u7121\u52b9\u3067\u3059\u3002"},
        { "141","Server \u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u30a8\u30e9\u30fc"},
        { "142","Server \u63a5\u7d9a\u30a8\u30e9\u30fc"},
        { "143","NetPath \u30c7\u30fc\u30bf\u5f62\u5f0f\u30a8\u30e9\u30fc"},
        { "144","\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8\u540d\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
        { "145","ShowPath \u30c7\u30fc\u30bf\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
        { "146","ShowPath \u30a8\u30e9\u30fc"},
        { "147","ShowPath \u30a8\u30e9\u30fc\u60c5\u5831"},
        { "148","ShowPath \u30c7\u30fc\u30bf\u306e\u5f62\u5f0f\u304c\u7121\u52b9\u3067\u3059\u3002"},
        { "149","{0} \n\n "},
        /*
         * [0]=ObjectHint.entryName [1]=HpNnmObject.getType() [2]=HpNnmObject.getLabel() [3]=HpNnmObject.getID()
         * [4]=HpNnmSA.getName() [5]=HpNnmSA.getSysName() [6]=HpNnm SA.id [7]=HpNnmSA.agentAddr
         * [8]=HpNnmSA.vendor [9]=HpNnmSA.description
         */
        { "150","{0} \n\n \u30bf\u30a4\u30d7: {1}\n \u30e9\u30d9\u30eb: {2}\n NNM \u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID: {3}\n DNS \u540d: {4}\n SNMP \u540d: {5}\n SNMP \u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID: {6}\n SNMP \u30a2\u30c9\u30ec\u30b9: {7}\n \u30d9\u30f3\u30c0\u30fc: {8}\n \u8a73\u7d30: {9}\n" },
        { "151","{0}\n\n \u30bf\u30a4\u30d7: {1}\n \u30e9\u30d9\u30eb: {2}\n NNM \u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID: {3}\n DNS \u540d: {4}\n SNMP \u540d: {5}\n SNMP \u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID: {6}\n SNMP \u30a2\u30c9\u30ec\u30b9: {7}\n \u30d9\u30f3\u30c0\u30fc: {8}\n \u8a73\u7d30: {9}\n" },
        /* [0]=HpNnmObject.getLabel() */
        { "152","\u8a73\u7d30\u60c5\u5831 - \u30c7\u30d0\u30a4\u30b9: {0}"},
        /*
         * [0]=ObjectHint.entryName [1]=HpNnmObject.getType() [2]=HpNnmObject.getLabel() [3]=HpNnmObject.getID()  
         * [4]=HpNnmIA.getAddress() [5]=HpNnmIA.getSubnetMask() [6]=HpNnmIA.getMAC() [7]=HpNnmIA.getInterfaceType() 
         * [8]=HpNnmIA.getAdminStateOnly() [9]=HpNnmIA.getInterfaceStateTimeRaw()
         */
        { "153","{0} \n\n\u30bf\u30a4\u30d7: {1}\n\u30e9\u30d9\u30eb: {2}\nNNM \u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID: {3}\nIP \u30a2\u30c9\u30ec\u30b9: {4}\nIP \u30de\u30b9\u30af: {5}\nMAC \u30a2\u30c9\u30ec\u30b9: {6}\n\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\u30bf\u30a4\u30d7: {7}\n\u30b9\u30c6\u30fc\u30bf\u30b9: {8}\n\u524d\u56de\u306e\u30b9\u30c6\u30fc\u30bf\u30b9\u5909\u66f4\u6642\u523b: {9}\n\u8a73\u7d30: "},
        /*
         * [0]=ObjectHint.entryName [1]=HpNnmObject.getType() [2]=HpNnmObject.getLabel() [3]=HpNnmObject.getID()  
         * [4]=HpNnmIA.getAddress() [5]=SnmpBaseRS.vars 
         */
        { "154","{0}\n\n\u30bf\u30a4\u30d7: {1}\n\u30e9\u30d9\u30eb: {2}\nNNM \u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID: {3}\nIP \u30a2\u30c9\u30ec\u30b9: {4}\n\u8a73\u7d30: {5}\n"}, 
        { "155","\u524d\u56de "},  
        { "156", "Problem Diagnosis \u306e\u5185\u90e8\u30a8\u30e9\u30fc\u3067\u3059\u3002  createNetCommandURL \u304c\u7a7a\u306e\u8981\u6c42\u3092\u53d7\u4fe1\u3057\u307e\u3057\u305f\u3002" },
        { "157", "ShowPath \u8981\u6c42\u306e\u5931\u6557:\n{0}" },
        { "158", "ShowPath \u30a8\u30e9\u30fc:\n{0}" },
        { "159", "\u958b\u59cb" }, 
        { "160", "\u30d1\u30b9\u306e" }, 
        { "161", "{0}\n\nIP \u30a2\u30c9\u30ec\u30b9: {1}\n \u30bf\u30a4\u30d7: \u53d7\u4fe1\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\n" },
         /* node_label */
        { "162", "ShowPath: {0}"}, 
        { "163","\u30eb\u30fc\u30bf\u30fc"},
         
        { "164"  , "\u8a8d\u8b58\u4e0d\u80fd"},
        { "165" , "\u30db\u30b9\u30c8" },
        { "166" , "\u5371\u967a\u57df" },
        { "167"  , "\u6b63\u5e38\u57df" },
        { "168"  , "SNMP \u969c\u5bb3" },
        { "169"  , "SNMP \u5b9f\u884c\u4e0d\u53ef" },
        { "170"  , "\u4e0d\u5b8c\u5168\u30d1\u30b9\u30a8\u30e9\u30fc: {0}" },
        { "171"  , "\u524d\u56de\u4f7f\u7528\u6642\u523b:  {0}" },
        
        /*  ipAddress */
        { "172" , "{0}\n\nIP \u30a2\u30c9\u30ec\u30b9: {1}\n\u30bf\u30a4\u30d7: \u53d7\u4fe1\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\n" },

        
        { "173", "\u65b0\u898f\u30bf\u30fc\u30b2\u30c3\u30c8" },
        { "174","\u30d7\u30ed\u30fc\u30d6\u306e\u9078\u629e" },
        { "175","OK"},
        { "176","\u30ad\u30e3\u30f3\u30bb\u30eb"},
        { "177","\u9069\u7528"},
        { "178","\u8ffd\u52a0"},
        { "179","\u524a\u9664"},
        { "180","\u30bf\u30fc\u30b2\u30c3\u30c8: "},
        { "181","\u8a2d\u5b9a\u30e6\u30fc\u30c6\u30a3\u30ea\u30c6\u30a3"},
        { "182","Problem Diagnosis \u30d3\u30e5\u30fc"},
        { "183","OpenView \u306e\u30d1\u30b9\u30d9\u30fc\u30b9\u306e\u63a2\u67fb\u6280\u8853\u306b\u57fa\u3065\u3044\u3066\u3001\u30d1\u30b9\u30d1\u30d5\u30a9\u30fc\u30de\u30f3\u30b9\u306e\u554f\u984c\u3092\u8a3a\u65ad\u3059\u308b\u306e\u306b\u5f79\u7acb\u3064\u30c4\u30fc\u30eb\u3067\u3059\u3002"},
        { "184","\u30c6\u30fc\u30d6\u30eb\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002\u7d42\u4e86\u3057\u307e\u3059\u3002"},
        { "185", "HP OpenView Problem Diagnosis - \u8a2d\u5b9a" },
        { "186", "\u6b21\u306e\u30bf\u30fc\u30b2\u30c3\u30c8\u3092\u524a\u9664\u3057\u307e\u3059\u304b?\n" },
        { "187", "\u30bf\u30fc\u30b2\u30c3\u30c8\u524a\u9664\u306e\u78ba\u8a8d" },
        { "188", "\u7121\u52b9\u306a\u30c7\u30b9\u30c6\u30a3\u30cd\u30fc\u30b7\u30e7\u30f3\u540d"},
        { "189", "\u9593\u9694"}, 
        { "190","DNS"}, 
        { "191","L2"}, 
        { "192", "Brownout"},
        { "193", "\u30ea\u30c8\u30e9\u30a4"},
        { "194", "\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u30ea\u30df\u30c3\u30c8"  },
        { "195", "\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u51e6\u7406\u3092\u884c\u3046" },
        { "196", "\u30aa\u30d7\u30b7\u30e7\u30f3" },
        { "197", "HTTP" },
		{ "198", "PD \u30b5\u30fc\u30d0\u306b\u63a5\u7d9a\u3067\u304d\u306a\u3044\u305f\u3081\u3001\"ovstart pd\" \u3092\u5b9f\u884c\u3057\u3066\u307f\u3066\u304f\u3060\u3055\u3044\u3002\nProblem Diagnosis \u306f\u30ed\u30fc\u30c9\u3055\u308c\u307e\u305b\u3093\u3002" },
		{ "199", "PD \u30b5\u30fc\u30d0\u969c\u5bb3" }
		};
    
    /**
     * ListResourceBundle calls this on the first lookup and copies every pair into its own lookup
     * map. During that copy, a null key or a null value in the table throws NullPointerException,
     * and if a key appears twice the later row replaces the earlier one. Every value here is a
     * String, so getString and getObject both work for any key. The same static array is returned
     * on each call rather than a copy.
     */
    public Object[][] getContents() {
        return contents;
    }
}
