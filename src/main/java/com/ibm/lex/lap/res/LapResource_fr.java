/*
 * Supplies the French wording for a license-agreement panel and its console prompts, plus a few
 * font-size numbers, as a ListResourceBundle. ResourceBundle.getBundle picks this class for a
 * French locale, so a request for fr or fr_CA lands here when no closer class exists. The bundle
 * copies the pairs from getContents into its own key map, and entries are then read by key. Any
 * key absent here is looked up in the parent bundle.
 */
package com.ibm.lex.lap.res;

import java.util.ListResourceBundle;

/**
 *  This class contains resource strings used by the Lex-Agreement-Panel.
 *  This class is for French locale.
 */
public class LapResource_fr extends ListResourceBundle {

/**
 * Built only from string literals, so it is a compile-time constant; since it is not a row of the
 * contents table, no bundle key can fetch it.
 */
private static final String copyright_notice = "Licensed Materials - Property of IBM " +
	"(c) Copyright IBM Corp. 2006, 2008.  All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Each row is a {key, value} pair; the keys are the names callers look up, and neither part
	 * may be null. Numbers such as the font sizes are stored as strings, so getString returns "10"
	 * for winfontSize rather than an Integer. Long messages are several literals joined by +,
	 * which adds nothing between them, so each piece ends with its own space. Most console
	 * messages end in \n, and the two language lines keep their leading number, dot and blank to
	 * match the prompt that asks for a language's number.
	 */
	static final Object[][] contents = 
	{
	{"winfontSize",   "10"},
	{"unixfontSize",  "12"},
	{"declinedMsgB",  "Etes-vous sûr de ne pas vouloir accepter le contrat de licence ?"},	
	{"declinedMsgA",  "Vous n'acceptez pas le contrat de licence. Le Logiciel ne sera pas installé. Vous pouvez redémarrer l'installation ultérieurement ou retourner le Logiciel à votre fournisseur (IBM ou un revendeur agréé) afin d'en obtenir le remboursement. "},	
	{"print",        "Impression"},
	{"accept",       "J'accepte"},
	{"title",        "Licence d'utilisation du Logiciel"},
	{"no",           "Non"},
	{"heading",      "Lisez attentivement ce contrat avant d'utiliser le Logiciel. " +
		              "En sélectionnant le bouton \"J'accepte\" ci-dessous ou en utilisant le Logiciel, " +
		              "vous consentez à être lié par le présent contrat de licence. " +
		              "Si vous n'acceptez pas toutes les dispositions de ce contrat, " +
		              "cliquez sur le bouton \"Je n'accepte pas\" pour mettre fin à l'installation. " +
		              "Vous ne pourrez alors pas utiliser le Logiciel. "},

	{"yes",              "Oui"},
	{"language.toggle",  "Français"},
	{"decline",          "Je n'accepte pas"},

	{"clilangmsg",         "Contrat de licence logicielle\n"},
	{"clilang2msg",        "Entrez le numéro correspondant à la langue de votre choix.\n"},
	{"climsg1",            "Contrat de licence logicielle"},
	{"climsg2",            "Appuyez sur Entrée pour afficher le contrat de licence. " +               
		                    "Lisez attentivement le contrat avant d'installer le logiciel. " + 
		                    "Au terme de la lecture, vous aurez la possibilité d'accepter ou de refuser le contrat de licence. " +
		                    "Si vous n'acceptez pas ce contrat, l'installation prendra fin et vous ne pourrez pas utiliser le logiciel.\n"},
	{"clicontmsg",         "Appuyez sur Entrée  pour continuer à lire le contrat de licence, entrez \"1\" pour l'accepter, \"2\" pour le refuser ou \"99\" pour revenir à l'écran précédent.\n"},
	{"clicfmmsg",          "Vous n'acceptez pas le contrat de licence. L'installation du logiciel va prendre fin. " +
		                    "Si vous voulez refuser le contrat de licence, entrez de nouveau \"2\" pour confirmer. " +
		                    "Sinon, entrez \"1\" pour accepter l'accord de licence, ou appuyez sur Entrée pour poursuivre la lecture. " +
		                    "\n"},
	{"cliaccmsg",          "Vous avez terminé de lire le contrat de licence. Entrez \"1\" pour accepter le contrat, ou \"2\" pour le refuser. " +
		                    "Si vous n'acceptez pas ce contrat, l'installation prendra fin et vous ne pourrez pas utiliser le logiciel.\n"},

	{"assumedFontWidth",  "10"},    
	{"assumedFontHeight", "16"},    		    
		    
		    
	{"iswi_heading_key", "Veuillez lire attentivement le contrat de licence suivant."},    		    
	{"iswi_accept_key", "J'accepte les dispositions du contrat de licence."},    		    
	{"iswi_decline_key", "Je n'accepte pas les dispositions du contrat de licence."},   
	{"English", "1. Anglais\n"},
	{"clilangname", "2. Français\n"}, //%#clilangname=* Please leave leading 'number dot blank' value to all locales
		    
		    
	{"print_error_msg_key_a", "Une erreur s'est produite au niveau de l'imprimante. Le Contrat de licence ne sera pas imprimé."},
	{"print_error_msg_key_b", "Cliquez sur 'OK' pour revenir au panneau d'acceptation du Contrat de licence."},		 	
	{"printing_error_title", "Erreur d'impression"},
	{"printing_error_no_printers", "Aucune imprimante n'est configurée pour le système."},		    
		    		    
		    
	{"view_non_ibm_key",  "Lire les dispositions non IBM"},
	{"iswi_accept_with_non_ibm_key", "J'accepte les dispositions IBM et non IBM."},	
	};


	/**
	 * ListResourceBundle calls this when it builds its lookup table, so the table must already be
	 * complete by then.
	 */
	public Object[][] getContents() 
	{		 
		// Hands back the shared static array itself, so every instance returns the same one and
		// nothing is copied here.
		return contents;
	}

}
