package com.hp.ov.cfa.gui.util;

import java.util.ListResourceBundle;

/**
 * Bundle for the ja locale, looked up by the string keys "1" to "14"; there is no base bundle,
 * so a key missing here gives MsgHandler's default text.
 */
public class cfaGuiUtilRes_ja extends ListResourceBundle {

	public Object[][] getContents() { return contents; }
	
	/**
	 * Entry "8" fills only placeholders {0}, {2} and {4}, so odd argument positions never appear
	 * in its text.
	 */
	static final Object[][] contents = {
		{"1", "MapObject \u30c7\u30d0\u30a4\u30b9\u30bf\u30a4\u30d7: "},
		{"2", "MapObject \u30c6\u30ad\u30b9\u30c8\u30e9\u30d9\u30eb: "},
		{"3", "MapObject \u30b9\u30c6\u30fc\u30bf\u30b9: "},
		{"4", "ShowPath \u30a8\u30e9\u30fc - \u4e0d\u6b63\u306a\u5f62\u5f0f"},
		{"5", "ShowPath \u30a8\u30e9\u30fc - HTML \u4ee5\u5916\u306e\u5f62\u5f0f"},
		{"6", "ShowPath \u30a8\u30e9\u30fc - \u30e1\u30c3\u30bb\u30fc\u30b8\u5024\u304c NULL"},
		{"7", "ShowPath \u30a8\u30e9\u30fc - \u7a7a\u6587\u5b57\u5217"},
		{"8", "MapObject \u30c7\u30d0\u30a4\u30b9\u30bf\u30a4\u30d7: {0}\nMapObject \u30c6\u30ad\u30b9\u30c8\u30e9\u30d9\u30eb: {2}\nMapObject \u30b9\u30c6\u30fc\u30bf\u30b9: {4}\n"},
		{"9", "\u9589\u3058\u308b"},
		{"10", "\u73fe\u5728\u306e\u30d1\u30b9"},
		{"11", "\u73fe\u5728\u306e\u30d1\u30b9:"},
		{"12","\u30a8\u30e9\u30fc"},
		{"13","\u8b66\u544a"},
		{"14","\u60c5\u5831"}
	    };
}
