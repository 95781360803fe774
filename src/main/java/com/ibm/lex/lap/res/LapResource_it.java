/*
 * Holds the Italian text for a license-agreement panel, its print-error dialog and its console
 * prompts, along with font-size and assumed font-metric numbers, in the list form that
 * ListResourceBundle expects. A lookup through ResourceBundle.getBundle with an Italian locale
 * such as it or it_IT resolves to this class when no more specific one exists. The class only
 * supplies data: the bundle reads the pairs from getContents into its own map. Any key that is not
 * in this table is searched for in the parent bundle.
 */
package com.ibm.lex.lap.res;

import java.util.ListResourceBundle;

/**
 *  This class contains resource strings used by the Lex-Agreement-Panel.
 *  This class is for Italian locale.
 */
public class LapResource_it extends ListResourceBundle {

/**
 * A private constant joined from literals at compile time; since it is not a row of contents, no
 * bundle key reaches it.
 */
private static final String copyright_notice = "Licensed Materials - Property of IBM " +
	"(c) Copyright IBM Corp. 2006, 2008.  All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Rows are {key, value} pairs with non-null parts, and the keys match those in the French
	 * table, so one lookup works for either language. If a key were listed twice, the later row
	 * would replace the earlier one when the table is loaded. The values are plain strings even
	 * for numbers: assumedFontWidth is "10" and assumedFontHeight is "16". Quotes around
	 * "Accetto", "1", "2" and "99" are escaped as \" so they appear in the text, and a trailing \n
	 * ends most console messages.
	 */
	static final Object[][] contents = 
	{
	{"winfontSize",  "10"},
	{"unixfontSize","12"},
		    
	{"declinedMsgB",  "Desiderate veramente rifiutare l'accordo di licenza?"},
	{"declinedMsgA",  "Avete scelto di rifiutare l'accordo di licenza. L'installazione " +
		              "non è stata completata. Voi potete riavviare " +
		              "l'installazione in un secondo momento oppure potete restituire il " +
		              "Programma a chi lo ha venduto (IBM o suo rivenditore) per " +
		              "ricevere il rimborso del corrispettivo da voi pagato."},
	{"print",        "Stampa"},
	{"accept",       "Accetto"},
	{"title",        "Accordo di licenza software"},
	{"no",           "No"},
		    
	{"heading",      "Si prega di leggere attentamente questo accordo di licenza prima " +
		              "di utilizzare il Programma. Scegliendo " + 
		              "il pulsante \"Accetto\" o utilizzando il Programma voi accettate " +
                      "i clausole di questo accordo. Se voi scegliete \"Non accetto\", " +
		              "l'installazione non verrà completata e voi non " +
		              "potrete utilizzare il Programma."},
	{"yes",                  "Si"},
	{"language.toggle",     "Italiano"},
		    
	{"decline",          "Non accetto"},


	{"clilangmsg",            "Accordo relativo alla Licenza del Software\n"},
	{"clilang2msg",           "Siete pregati di inserire il numero corrispondente alla lingua da voi scelta.\n"},
	{"climsg1",               "Accordo relativo alla Licenza del Software"},
	{"climsg2",               "Premere Invio per visualizzare l'accordo relativo alla licenza sul vostro schermo." +
		                       "Siete pregati di leggere attentamente l'accordo prima di " +
                               "installare il Programma. Dopo aver letto l'accordo, vi sarà data " +
		                       "l'opportunità di accettarlo o rifiutarlo. Se scegliete di " +
                               "rifiutare l'accordo, il processo di installazione non verrà " +
		                       "completato e non potrete utilizzare il Programma.\n"},
	{"clicontmsg",            "Premere Invio per continuare a visualizzare l'accordo relativo " +
		                       "alla licenza, o Digitare \"1\" per accettare l'accordo, \"2\" " +
                               "per rifiutarlo o \"99\" per tornare alla schermata precedente.\n"},
	{"clicfmmsg",             "Avete scelto di rifiutare l'accordo relativo alla licenza. Non si procederà " +
                               "all'installazione del Programma. Se siete sicuri di voler rifiutare l'accordo relativo " +
		                       "alla licenza, premete nuovamente \"2\" per confermare. Altrimenti, " +
		                       "digitate \"1\" per accettare l'accordo relativo alla licenza, o premere Invio per continuare a leggere " +
		                       "l'accordo.\n"},
		    
	{"cliaccmsg",             "E' stata completata la lettura dell'accordo relativo alla licenza. Digitare " +
                              "\"1\" per accettare l'accordo o \"2\" per rifiutarlo. Se scegliete di " +
                              "rifiutare l'accordo, il processo di installazione non verrà " +
                              "completato e non potrete utilizzare il Programma.\n"},
	
	{"assumedFontWidth",  "10"},
	{"assumedFontHeight", "16"},
	    
	{"iswi_heading_key", "Leggere attentamente il seguente accordo di licenza."},    		    
	{"iswi_accept_key", "Accetto i termini presenti nell'accordo di licenza."},    		    
	{"iswi_decline_key", "Non accetto i termini presenti nell'accordo di licenza."},    		    

	{"English", "1. Inglese\n"},
	{"clilangname", "2. Italiano\n"}, //%#clilangname=* Please leave leading 'number dot blank' value to all locales
	    
	{"print_error_msg_key_a", "Si è verificato un errore di stampa. L'accordo di Licenza non sarà pubblicato."},
	{"print_error_msg_key_b", "Fare click su 'OK' per ritornare al Processo di Accettazione della Licenza."},
	{"printing_error_title", "Errore di stampa"},
	{"printing_error_no_printers", "Nessuna stampante configurata per questo sistema."},

		
	{"view_non_ibm_key", "Leggere le Clausole non IBM"},
	{"iswi_accept_with_non_ibm_key","Accetto le clausole IBM e non-IBM."},
		    
	};

	/**
	 * ListResourceBundle calls this to get the pairs when it fills its lookup table; the instance
	 * keeps no other state.
	 */
	public Object[][] getContents() 
	{		 
		// Returns the static table directly, so each call and each instance see one shared array.
		return contents;
	}

}
