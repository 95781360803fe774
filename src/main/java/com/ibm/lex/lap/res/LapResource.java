/*
 * Supplies the license panel's default English texts as a ListResourceBundle. getContents hands
 * the shared contents table to the bundle machinery, and the console and Swing panels then ask for
 * these texts by key.
 */
package com.ibm.lex.lap.res;

import java.util.ListResourceBundle;

/**
 *  This class contains resource strings used by the Lex-Agreement-Panel.
 *  This class is the base bundle, in English, used for every locale that has no bundle of its own.
 */
public class LapResource extends ListResourceBundle {

	/**
	 * Each row is a {key, value} pair, with the keys the console and Swing panels ask for. The
	 * console texts end in ".\n": the console panel drops those two characters from clicontmsg
	 * before it appends the options it offers. The quoted replies "1", "2" and "99" are the input
	 * the user is told to type, the same in every locale.
	 */
	static final Object[][] contents = 
	{
	{"declinedMsgB",  "Are you sure you do not want to accept the license agreement?"},	
	{"declinedMsgA",  "You have chosen not to accept the license agreement. The software will not be installed. You can start the installation again later."},	
	{"print",        "Print"},
	{"title",        "Software License Agreement"},
	{"no",           "No"},
	{"yes",              "Yes"},
	{"language.toggle",  "English"},

	{"clicontmsg",         "Press Enter to continue viewing the license agreement, or enter \"1\" to accept the agreement, \"2\" to decline it or \"99\" to go back to the previous screen.\n"},
	{"clicfmmsg",          "You have chosen not to accept the license agreement. The installation will end. " +
		                    "To decline the agreement, enter \"2\" again to confirm. " +
		                    "Otherwise enter \"1\" to accept the agreement, or press Enter to continue viewing it." +
		                    "\n"},
	{"cliaccmsg",          "You have read the whole license agreement. Enter \"1\" to accept the agreement, or \"2\" to decline it. " +
		                    "If you decline it, the installation will end and you will not be able to use the software.\n"},

	{"iswi_heading_key", "Please read the following license agreement carefully."},    		    
	{"iswi_accept_key", "I accept the terms in the license agreement."},    		    
	{"iswi_decline_key", "I do not accept the terms in the license agreement."},   

	{"printing_error_title", "Printing error"},
	{"printing_error_no_printers", "No printer is configured for this system."},		    

	{"view_non_ibm_key",  "Read non-IBM terms"},
	{"iswi_accept_with_non_ibm_key", "I accept both the IBM and the non-IBM terms."},	
	};


	/**
	 * ListResourceBundle calls this the first time it needs a key and copies the rows into its own
	 * lookup table. A null key or value fails there with NullPointerException, and a repeated key
	 * keeps the later row.
	 */
	public Object[][] getContents() 
	{		 
		return contents;
	}

}
