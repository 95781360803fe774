/*
 * Provides the Japanese text for a license-agreement panel and its console prompts as a
 * ListResourceBundle, chosen by ResourceBundle.getBundle for a Japanese locale such as ja or
 * ja_JP. The bundle loads the pairs from getContents, and entries are then read by key.
 */
package com.ibm.lex.lap.res;

import java.util.ListResourceBundle;

/**
 *  This class contains resource strings used by the Lex-Agreement-Panel.
 *  This class is for Japanese locale.
 */
public class LapResource_ja extends ListResourceBundle {


/**
 * A compile-time constant outside the contents table, so no bundle key returns it.
 */
private static final String copyright_notice = "Licensed Materials - Property of IBM " +
	"(c) Copyright IBM Corp. 2006, 2008.  All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Rows are non-null {key, value} pairs drawn from the same key set as the other locales. The
	 * size values differ from the French and Italian tables: winfontSize is "12", unixfontSize is
	 * "14" and assumedFontWidth is "18", where those tables have "10", "12" and "10". All three
	 * tables give assumedFontHeight as "16". This table has no English or clilangname row, so
	 * lookups of those keys go to the parent bundle, as ResourceBundle does for any absent key.
	 */
	static final Object[][] contents = 
	{
	{"winfontSize",  "12"},
	{"unixfontSize","14"},
	{"declinedMsgB",  "「このライセンス情報に同意しない」が選択されました。このまま処理を続けますか。"},
	{"declinedMsgA",  "「同意しない」が選択されました。導入を中止します。お客様は、後で導入を再開すること、または、すみやかに「プログラム」の調達元 (IBM または IBM 認定再販売者) に未使用の「プログラム」および関連資料すべてを返却することにより、これと引き換えに支払済料金の返金を受けることができます。"},
	{"print",        "印刷"},
	{"accept",       "同意する"},
	{"title",        "ソフトウェア・ライセンス情報"},
	{"no",           "いいえ"},
	{"heading",      "「プログラム」を使用する前にこの使用条件をお読みください。" +
		              "お客様が、「同意する」を選択された場合、または、お客様が「プログラム」を使用されると、以下の条件に同意したものとみなします。" +
		              "お客様が、「同意しない」を選択された場合は、導入は中止され、お客様はこの「プログラム」を使用することはできません。"},

	{"yes",        "はい"},
	{"language.toggle",     "日本語"},
	{"decline",           "同意しない"},


	{"clilangmsg",            "Software Licensing Agreement\n"},
	{"clilang2msg",           "Please enter the number that corresponds to the language you prefer.\n"},
	{"climsg1",               "Software Licensing Agreement"},
	{"climsg2",               "「Enter キーを押してください。使用条件が画面に表示されます。プログラムを導入する前に、使用条件を注意深くお読みください。お客様にはこの使用条件をお読みいただいた上で、かかる使用条件に同意するのかしないのか、選択をしていただきます。「同意しない」を選択された場合は、導入は中止され、お客様は本「プログラム」を使用することはできません。n」\n"},
	{"clicontmsg",            "「使用条件の続きを読む場合は、Enter キーを押してください。「同意する」場合は \"1\" を押し、「同意しない」場合は \"2\" を押してください。\"99\" を押すと、前の画面に戻ります。」\n"},
	{"clicfmmsg",             "「同意しない」が選択されました。プログラムの導入が終了します。「同意しない」でよろしければ、もう一度 \"2\" を入力してください。「同意する」場合は、\"1\" を入力してください。使用条件の続きを読む場合は、Enter キーを押してください。」\n"},
	{"cliaccmsg",             "「使用条件を読み終えました。「同意する」場合は \"1\" を入力し、「同意しない」場合は \"2\" を入力してください。 「同意しない」を選択された場合は、導入は中止され、お客様は本「プログラム」を使用することはできません。 」\n"},
	{"assumedFontWidth",  "18"},        
	{"assumedFontHeight", "16"},                
	{"iswi_heading_key", "以下の使用条件をよくお読みください。"},
	{"iswi_accept_key", "使用条件の条項に同意します。"},
	{"iswi_decline_key", "使用条件の条項に同意しません。"},
	{"print_error_msg_key_a", "プリンター･エラーが発生しました。使用条件は、印刷されません。"},
	{"print_error_msg_key_b", "「OK」ボタンをクリックして、使用許諾の同意プロセスに戻ってください。"},   
	{"printing_error_title", "プリント・エラー"},
	{"printing_error_no_printers", "システムにプリンターが設定されていません。"},
	{"view_non_ibm_key", "IBM 以外の第三者が提示する条件をお読みください"},
	{"iswi_accept_with_non_ibm_key", "IBM および第三者が提示する条件に同意します。"},
	};

	/**
	 * Read by ListResourceBundle when it builds its key map; it returns the one static array on
	 * every call.
	 */
	public Object[][] getContents() 
	{                 
		return contents;
	}

}
