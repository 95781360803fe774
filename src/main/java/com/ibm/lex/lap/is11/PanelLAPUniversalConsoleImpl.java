package com.ibm.lex.lap.is11;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.JFrame;

public class PanelLAPUniversalConsoleImpl {
    //consts
    private static String          LAFILES_BEANID = "lafiles";
    private static final String    LAFILES_BEANID_PROPERTY  = "LAP_lafilesBeanId";
    private static final String    LAPRESOURCE  = "com.ibm.lex.lap.res.LapResource";
    private static final String    HEADING  = "iswi_heading_key";
    private static final String    CLIMSG1_KEY  = "climsg1";
    private static final String    CLIMSG2_KEY  = "climsg2";
    private static final String    CLICONTMSG_KEY  = "clicontmsg";
    private static final String    CLICFMMSG_KEY  = "clicfmmsg";
    private static final String    CLIACCMSG_KEY  = "cliaccmsg";
    private static final String    PRINT_KEY  = "print";
    private static final String    VIEW_NON_IBM_KEY  = "view_non_ibm_key";
    private static final String    KEY_TITLE = "title";
    //Esure the accept variable matches what the IS LAP bean is looking for
    private static final String    ACCEPT  = "LAPAccept";
    public static final String KEY_LANGTOGGLE = "language.toggle";
    //not used in non-GUI
    private static final String ACCEPT_VAR = "LAPAccept";
    private static final String DECLINE_VAR = "LAPDecline";

    private static final String    ENCODING = "UTF16";

    //supported list
    private static final String[] supportedLangs = {"en", "cs", "fr", "de", "it", "ja", "ko", "pl", "pt", "es", "tr", "zh", "zh_TW"};

    //bean vars
    private static WizardServices wizServ;
    private static Wizard wiz;
    private ResourceBundle resBundle;
    private boolean bIsEnglish = false;
    TTYDisplay thisTTY;
    /**
     * curLocale is static, so it is shared by all instances. setLocaleDefault sets it, and the
     * language toggle swaps it.
     */
    private static Locale curLocale;
    //first lang to use if using language toggle is US english
    private Locale sViewInLocale = Locale.US;
    //constructor
    public PanelLAPUniversalConsoleImpl() {
    } // end ctor


    public void consoleInteractionLAPUniversal(ISDialogContext context)  {
        wizServ = context.getServices();
        // The panel needs a console UI; the cast fails under any other wizard UI.
        thisTTY = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        wiz = context.getWizard();
        setLocaleDefault();
        resolveLAFilesBeanId();
        resBundle = ResourceBundle.getBundle(LAPRESOURCE, curLocale);
        // 1 records acceptance, -1 goes to the previous panel, and anything else (decline 2, or 0
        // after an error) ends the wizard with exit code 1.
            int userInput = showLicenseAgreement();
            switch (userInput) {
                case 1:
                    try {
                        // If the variable cannot be set, the failure is ignored and the panel
                        // still completes.
                        wizServ.getISDatabase().setVariableValue(ACCEPT, "true");
                    } catch (Exception npe) {}
                    break;
                case -1:
                    ((ConsoleWizardUI)context.getWizardUI()).doPrevious();
                    break;
                default:
                    wiz.exit(1);
                    break;
            }
        thisTTY.printLine();
    } // end consoleInteractionLAPUniversal

    /**
     * ImplementationNote:<UL>
     * <LI type="bullet">Check whether or not a provided locale is a
     * supported language.
     *
     * @return  a true if the language is supported, false otherwise.
     */
    private boolean isSupportedLang(String checkLang) {
        for (int i=0; i < supportedLangs.length; i++) {
            if (supportedLangs[i].equalsIgnoreCase(checkLang))
                return true;
        }
        return false;
    } // end method isSupportedLang

    /**
     * Sets the current locale to the user default. If the user default
     * is not one of the supported languages, then set the locale to en_US.
     */
	private void setLocaleDefault() {
		// The language_country form is tried first so zh_TW can match; zh_CN fails that test and
		// falls back to zh. Matching ignores case.
		try {
			// see if user.locale=lang_country
			if (isSupportedLang(System.getProperty("user.language") + "_"
					+ System.getProperty("user.country")))
				curLocale = new Locale(System.getProperty("user.language"),
						System.getProperty("user.country"));
			else if (isSupportedLang(System.getProperty("user.language")))
				// see if just the language is supported
				curLocale = new Locale(System.getProperty("user.language"));
			else
				// otherwise, set up using US English
				curLocale = Locale.US; // default is english
		} catch (Exception ex) {
			curLocale = Locale.US;
		}
	} // end method setLocaleDefault

    /**
     * The static bean id is replaced by LAP_lafilesBeanId when that variable is non-empty, and the
     * change lasts for later instances. This must run before any license path is built.
     */
    private void resolveLAFilesBeanId() {
        String propVal = null;
        try {
            propVal = wizServ.getISDatabase().getVariableValue(LAFILES_BEANID_PROPERTY);
            wizServ.logEvent(this, "dbg", "LAFILESbeanidBase="+LAFILES_BEANID);
            wizServ.logEvent(this, "dbg", "propVal="+propVal);
            if (propVal != null && propVal.length() > 0) {
                LAFILES_BEANID = propVal;
            }
        } catch (Exception npe) {
        }
        wizServ.logEvent(this, "dbg", "LAFILES_BEANID-using="+LAFILES_BEANID);
    }

    /**
    *
    * ImplementationNote:<UL>
    * <LI type="bullet">Retrieves the current license agreement in the form
    *                   of a String/byte buffer which matches the currently set
    *                   Locale is retrieved from the Jar, in the form a String.
    *
    * @return  a string of the license agreement
    */
    private String getLicenseText(Locale tmpLocale) {
        URL licenseFile, liFile;
        // Chinese Taiwan requires a different country code format
        String codeLanguage = "";
        boolean bIsLAFilesExt = false;
        // zh_TW keeps its full locale string, so its files are LA_zh_TW and LI_zh_TW. Every other
        // locale uses only its language, so fr_FR reads LA_fr.
        try {
            // Chinese Taiwan requires a different country code format
            if( tmpLocale.toString().equals( "zh_TW" ) )
                codeLanguage = tmpLocale.toString();
            else
                codeLanguage = tmpLocale.getLanguage();


            //checking for external sub-beans...
            ProductService productServ = (ProductService)wizServ.getService("productService");
            String lafilesExt = null;
            try {
                lafilesExt = (String)productServ.getProductBeanProperty("/product.xml", LAFILES_BEANID, "ExternalFiles");
            } catch (ServiceException svcex) {
                wizServ.logEvent(this, "dbg", "Could not get lafiles property - "+svcex.getMessage());
            }
            wizServ.logEvent(this, "dbg", "Lafiles ExternalFiles-"+lafilesExt);
            // A non-blank ExternalFiles property switches the lookup from application resources to
            // the archive index.
            if (lafilesExt != null && lafilesExt.trim().length() > 0)
                bIsLAFilesExt = true;
            wizServ.logEvent(this, "dbg", "UseExt="+bIsLAFilesExt);
            if (bIsLAFilesExt) {
                licenseFile = wizServ.getExternalResource(getExternalFileInt(productServ,"LA_"+codeLanguage));
                liFile = wizServ.getExternalResource(getExternalFileInt(productServ,"LI_"+codeLanguage));
            } else {
                // The bean id and "lafiles/" are joined with no separator. With the default id and
                // language fr, the path is "lafileslafiles/LA_fr".
                licenseFile = wizServ.getApplicationResource(LAFILES_BEANID+"lafiles/"+"LA"+ "_" + codeLanguage);
                liFile = wizServ.getApplicationResource(LAFILES_BEANID+"lafiles/"+"LI"+ "_" + codeLanguage);
            }

            String licenseString = getTextLines(licenseFile);
            String liString = getTextLines(liFile);
            // LA and LI texts are joined with a newline; each already ends with one from
            // getTextLines.
            return (licenseString + "\n" + liString);
        } catch (IOException ioe) {
            wizServ.logEvent(this, "err", ioe);
            // Errors are not thrown. The message comes back in place of the license, so the user
            // sees it as the license text.
            return "IO Error - Could not load license file ("+codeLanguage+" Ext="+bIsLAFilesExt+").  "+ioe.getMessage();
        } catch (Exception genex) {
            wizServ.logEvent(this, "err", genex);
            return "Error - Could not load license file ("+codeLanguage+" Ext="+bIsLAFilesExt+").  "+genex.getMessage();
        }

    } // end method getLicenseText

    /**
     * Looks up the archive index of a file belonging to the lafiles bean,
     * searching the bean's range of the archive index.
     *
     * @return   the index of the file, or -1 if it is not found
     */
    private synchronized int getExternalFileInt(ProductService productServ, String fileName)
            throws IOException, ServiceException {
        // The bean's files occupy a contiguous range of the archive index. With offset 40 and
        // length 5, indexes 40 to 44 are searched. A missing or non-Integer property throws out of
        // this method.
        int ijarLength = ((Integer)productServ.getProductBeanProperty("/product.xml", LAFILES_BEANID, "ijarLength")).intValue();
        int ijarOffset = ((Integer)productServ.getProductBeanProperty("/product.xml", LAFILES_BEANID, "ijarOffset")).intValue();
        for (int i=ijarOffset; i < (ijarOffset + ijarLength); i++) {
            try {
                String name = wiz.getArchiveIndexAccessor().getFileName(i);
                if (name.equals(fileName)) {
                    return i;
                }
            } catch (Exception rnf) {
                wizServ.logEvent(this, "dbg", "ExtFileIntErr="+rnf.getMessage());
            }
        }
        return -1;
    } // end method getExternalFileInt

    /**
    * ImplementationNote:<UL>
    * <LI type="bullet">Performs the conversion from the String form of
    *                   the license to a String Array; each element
    *                   of which contains a discreet line regardless of
    *                   number of characters.
    *
    * @return  a String[] of the license agreement lines
    */
    public String[] breakText(String  text, int width, int indent, Locale tmpLocale) {
        // On a PatternSyntaxException, the result is a one-element array holding null.
        String textArray[] = new String[1];
        try {
            String sArray[] = new String[1];
            sArray[0] = text;
            textArray = breakText(sArray, width, indent, tmpLocale);
        } catch (PatternSyntaxException pse) {
            thisTTY.printLine("breakText error-"+pse.getMessage());
        }
        return textArray;
    } // end method breakText

    /**
    *
    * ImplementationNote:<UL>
    * <LI type="bullet">Performs the conversion from the String form of
    *                   the license to a String Array; each element
    *                   of which contains a discreet line regardless of
    *                   number of characters.
    *
    * @return  a String[] of the license agreement lines
    */
    public String[] breakText(String[] text, int width, int indent, Locale tmpLocale) {
        StringBuffer indentStr = new StringBuffer("");
        int i = 0;
        boolean bLineBreak = false;
        String lineSep = System.getProperty("line.separator");

        // Pad the string with blanks for left indent
        for ( i = 0; i < indent; i++)
            indentStr.append(" ");
        // This is the usable width in characters, kept 10 below the terminal width after the
        // indent. For example, width 80 with indent 4 allows segments of up to 66 characters.
        int selectedSize = width - indent - 10;

        // A null array returns null, and a null element is treated as a single space, so each
        // element yields at least one line.
        if (text == null)
           return null;

        Vector lines = new Vector();
        for (String element : text) {
            // Use word instance so words will not be cut
            BreakIterator boundary = BreakIterator.getLineInstance(tmpLocale);
            if (element == null)
                element = " ";
            boundary.setText(element);
            int linestart = boundary.first();
            int lineend = boundary.next();

            //  Look at each word, content equals characters from start to end
            int skip = 0;
            while (lineend != BreakIterator.DONE) {
                // the previous value is kept when the check runs out of range
                try {
                    // A segment ends a line when a CR or LF is one or two characters before the
                    // boundary, or when the text just before it ends with the platform line
                    // separator. Near the start of the text the index goes below zero and throws,
                    // so the flag keeps its value from the last segment, even one from a previous
                    // element.
                    if (element.charAt(lineend -2) == '\n'||element.charAt(lineend -1) == '\n'
                        ||element.charAt(lineend -2) == '\r'||element.charAt(lineend -1) == '\r'
                         ||element.substring(lineend - (lineSep.length() +1),lineend).endsWith(lineSep) ) {
                        bLineBreak = true;
                    } else {
                        bLineBreak = false;
                    }
                } catch (Exception e) {
                    }
                // If a line break is found or exceeds specified length, process character preceding it
                if (( (lineend - linestart) > selectedSize) ) {
                    // On overflow, the line is cut at the previous boundary. If that boundary is
                    // not past linestart, the text has a run with no break point longer than the
                    // limit, so it is cut hard at linestart + selectedSize - 1 (for example, 65
                    // when linestart is 0 and selectedSize is 66).
                    lineend = boundary.previous();
                    if (lineend <= linestart) {
                        lineend = linestart + selectedSize - 1;
                    }
                      lines.addElement(indentStr.toString() + element.substring( linestart, lineend ));
                      linestart = lineend;
                } else if (bLineBreak) {
                    // The emitted line still contains the line-break characters that ended it.
                    lines.addElement(indentStr.toString() + element.substring(linestart, lineend ));
                    linestart = lineend;
                }
                if (skip == 0)
                    lineend = boundary.next();
             }
             // Whatever follows the last break is always added, even if only the indent remains.
             lines.addElement(indentStr.toString()+ element.substring(linestart, element.length() ));
        }  // end of for loop
        lines.trimToSize();
        String[] retVal = new String[lines.size()];
        lines.copyInto(retVal);
        return retVal;
    } // end method breakText

    private String[] getCLIMessage() {
 		// The last two characters of the continue message are dropped before options are appended.
 		// The text is closed again with ".\n" at the end.
 		String climsg1 = resBundle.getString(CLICONTMSG_KEY).substring(0, resBundle.getString(CLICONTMSG_KEY).length()-2);
 		StringBuffer climsg = new StringBuffer(climsg1);
        boolean isHeadless = false;
        JFrame testFrame = null;
        try {
            // Creating a frame throws in a headless environment. Print (option 3) is offered only
            // when this succeeds.
            testFrame = new JFrame();
        } catch (Throwable headEx) {
            isHeadless = true;
        }
        if (!isHeadless) {
            climsg.append(", \"3\" " + resBundle.getString(PRINT_KEY));
        }
 		if ( isNonIBMFileAvailable() ) {
 			climsg.append(", \"4\" " + resBundle.getString(VIEW_NON_IBM_KEY));
        }
        // Option 5 appears only when the current language differs from the toggle target. At start
        // the target is US English, so English users never see it. After a toggle, the label comes
        // from the original locale's bundle.
        if (!curLocale.getLanguage().equals(sViewInLocale.getLanguage())) {
            if (bIsEnglish) {
                ResourceBundle resBundleAlt = ResourceBundle.getBundle(LAPRESOURCE, sViewInLocale);
                climsg.append(", \"5\" " + resBundleAlt.getString(KEY_LANGTOGGLE));
            } else {
                //show default in just en
                climsg.append(", \"5\" " + "English");
            }
        }
        climsg.append(".\n");
        String[] retVal = new String[1];
        retVal[0] = climsg.toString();
        return retVal;
    } // end method getCLIMessage

    /**
    *
    * ImplementationNote:<UL>
    * <LI type="bullet">Display license agreement (the "work"). The work is displayed
    *						   page by page on the console, followed by the
    *						   acceptance prompt.
    *
    * @return  an int value representing the user input
    */
	public int showLicenseAgreement() {
		int intReturnVal = -1;
		boolean done = false;
		int curpos = 0;
		// Four lines of each page are held back for the prompt.
		int linestoprint = thisTTY.getPageLineCount();
		try {
			String[] allcurlines = breakText(getCLIMessage(), thisTTY
					.getWidth(), 0, curLocale);

			// leaving some room at bottom for the prompt
			linestoprint -= 4;
			// get license agreement lines as all lines at once
			// allow line length to be adjusted using indent arg
			String[] licensetextarray = breakText(getLicenseText(curLocale), thisTTY
                    .getWidth(), 4, curLocale);
			int mxlines = licensetextarray.length;
			while (true) {
				while (curpos < mxlines) {
					// print the next page of license lines before prompting
					// for more user input.
					for (int li = curpos; li < curpos + linestoprint; li++) {
						// This guard stops the last page, which may be partial, from reading past
						// the array.
						if (li < mxlines)
							thisTTY.printLine(licensetextarray[li]);
					}
					// display the selections and wait for a valid user response.
					done = false;
					while (!done) {
						thisTTY.printLine();
						for (int j = 0; j < allcurlines.length; j++) {
							thisTTY.printLine(allcurlines[j]);
						}
						intReturnVal = getUserInput(thisTTY.prompt(""));
						// validate selected option.
						switch (intReturnVal) {
							// Only 0 to 5 and 99 leave the prompt; anything else, including -1 for
							// non-numeric input, shows the options again. Options 3, 4 and 5 are
							// accepted here even when they were not listed.
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 99:
								done = true;
								break;
							default:
								done = false;
						}
					}

					switch (intReturnVal) {
						// Empty input moves to the next page. Paging past the last line ends the
						// loop and leads to the required accept or decline prompt.
						case 0: // enter (default) for next.
							if (curpos < mxlines) {
								curpos += linestoprint;
							}
							break;
						case 1: // Accept
							return 1;
						case 2: // decline
							// confirmDecline returns 0, 1 or 2. 1 and 2 are final; 0 leaves curpos
							// unchanged, so the same page is shown again.
							intReturnVal = confirmDecline();
							if ((intReturnVal == 1) || (intReturnVal == 2))
								return intReturnVal;
							break;
						case 3: // print
							doPrint();
							break;
						case 4: // view non-IBM
							boolean isNonIBMAvailable = isNonIBMFileAvailable();
							if (isNonIBMAvailable) {
								thisTTY.printPage(getNonIBMText());
								getUserInput(thisTTY.prompt("End of file"));
								thisTTY.printLine(" ");
							}
							break;
						case 5: // toggle language
							// Toggling swaps curLocale with the view locale. The bundle, menu and
							// license text are then rebuilt for the new locale and shown from the
							// first page.
							bIsEnglish = !bIsEnglish;
							if (bIsEnglish) {
								sViewInLocale = curLocale;
								curLocale = Locale.US;
							} else {
								curLocale = sViewInLocale;
								sViewInLocale = Locale.US;
							}

							resBundle = ResourceBundle.getBundle(LAPRESOURCE, curLocale);
							allcurlines = breakText(getCLIMessage(), thisTTY.getWidth(), 0, curLocale);

							licensetextarray = breakText(getLicenseText(curLocale), thisTTY.getWidth(), 4, curLocale);
							mxlines = licensetextarray.length;
							curpos = 0;
							break;
						case 99: // Back
							// Back moves one page earlier. For example, with 20 lines per page,
							// curpos 20 becomes 0. Going back from the first page returns -1,
							// which takes the wizard to the previous panel.
							curpos -= linestoprint;
							if (curpos < 0)
								return -1;
					}
				} // end while license text remains

				// All pages have been shown, so only accept (1) or decline (2) can end this
				// prompt.
				if ((intReturnVal != 1) && (intReturnVal != 2)) {
					String[] cliacc = breakText(resBundle
									.getString(CLIACCMSG_KEY), thisTTY
									.getWidth(), 0, curLocale);

					// acceptance or decline of the license is required.
					intReturnVal = -1;
					while ((intReturnVal != 1) && (intReturnVal != 2)) {
						for (int j = 0; j < cliacc.length; j++) {
							thisTTY.printLine(cliacc[j]);
						}
						intReturnVal = getUserInput(thisTTY.prompt(""));
					}
					switch (intReturnVal) {
						case 1: // Yes, I accept
							return intReturnVal;
						case 2: // No, I do not accept (confirm)
							intReturnVal = confirmDecline();
							// Answering 0 to the decline confirmation restarts the license at page
							// one.
							if (intReturnVal == 0)
								// declining decline confirmation, show the license again
								curpos = 0;
							else
								return intReturnVal;	// 1-accept 2-decline
					}
				}
			} // end while (true)
		} catch (Exception ex) {
			ex.printStackTrace();
			wizServ.logEvent(this, "err", "Error displaying License - "+ex.getMessage());
			// Any failure returns 0, which makes the caller exit the wizard with code 1.
			return 0;
		}
    } // end method showLicenseAgreement

    /**
     *
     * ImplementationNote:<UL>
     * <LI type="bullet">Asks the user to confirm declining the license.
     *
     * @return  the selection entered by the user (0, 1 or 2)
     */
    private int confirmDecline() {
        String[] cliaccdecline;
        int ret = -1;

            cliaccdecline = breakText(
            resBundle.getString(CLICFMMSG_KEY), thisTTY.getWidth(), 0, curLocale);
  			// The confirmation repeats until 0, 1 or 2 is entered.
  			while ((ret != 0) && (ret != 1) && (ret != 2)) {
  				for (int j = 0; j < cliaccdecline.length; j++) {
  					thisTTY.printLine(cliaccdecline[j]);
  				}
  				ret = getUserInput(thisTTY.prompt(""));
            }
            return ret;
    } // end method confirmDecline

    /**
     *
     * ImplementationNote:<UL>
     * <LI type="bullet">Converts the user input to a selection number; empty
     *                   input selects 0 and non-numeric input gives -1.
     *
     * @return  the selection number
     */
    private int getUserInput(String acceptValue) {
        int userInput = -1;
        try {
           // An empty or blank answer selects 0. parseInt does not trim, so " 1" gives -1.
           if (acceptValue.trim().equals(""))
                userInput = 0;
           else
                userInput = Integer.parseInt(acceptValue);
           } catch (NumberFormatException nfe) {
               userInput = -1;
           }
        return userInput;
    } // end method getUserInput

    /**
     *
     * ImplementationNote:<UL>
     * <LI type="bullet">Makes use of 'lafiles' sub-bean to determine if non-IBM license
     * file is present and should be displayed.
     *
     * @return  a boolean, true if it exists else false
     */
    private boolean isNonIBMFileAvailable_orig() { // NON_IBM
        boolean nonIBMAvailable = false;
        String resourceToCheck = LAFILES_BEANID+"lafiles/"+"non_ibm_license";
        try {
            if (wizServ.getApplicationResource(resourceToCheck) != null)
                nonIBMAvailable = true;
        } catch(Exception npe) {
            wizServ.logEvent(this, "dbg", resourceToCheck+" not available.");
        }
        return nonIBMAvailable;
    } // end method isNonIBMFileAvailable_orig

    private boolean isNonIBMFileAvailable() { // NON_IBM
        return getNonIBMFile() != null;
    } // end method isNonIBMFileAvailable

    //if external - use the archive index.  if internal - use getApplicationResource

    private URL getNonIBMFile() { // NON_IBM
        URL nonIBMFile = null;
        try {
            //checking for external sub-beans...
            ProductService productServ = (ProductService)wizServ.getService("productService");
            String lafilesExt = null;
            try {
                lafilesExt = (String)productServ.getProductBeanProperty("/product.xml", LAFILES_BEANID, "ExternalFiles");
            } catch (ServiceException svcex) {
                wizServ.logEvent(this, "dbg", "Could not get lafiles property - "+svcex.getMessage());
            }
            wizServ.logEvent(this, "dbg", "Lafiles ExternalFiles-"+lafilesExt);
            boolean bIsLAFilesExt = false;
            if (lafilesExt != null && lafilesExt.trim().length() > 0)
                bIsLAFilesExt = true;
            wizServ.logEvent(this, "dbg", "UseExt="+bIsLAFilesExt);

            if (bIsLAFilesExt) {
                nonIBMFile = wizServ.getExternalResource(getExternalFileInt(productServ, "non_ibm_license"));
            } else {
                nonIBMFile = wizServ.getApplicationResource(LAFILES_BEANID+"lafiles/"+"non_ibm_license");
            }
        } catch(Exception e) {
            wizServ.logEvent(this, "dbg", LAFILES_BEANID+"lafiles/"+"non_ibm_license"+" not available.");
        }
        return nonIBMFile;
    } // end method getNonIBMFile

    // prints the license text (and the non-IBM text, if present)
    private void doPrint() {
        double top = .5;
        double left = .5;
        double bottom = .5;
        double right = .5;
        double gutter = .5;
        double lineSpace = 1.0;
        int lineTop = 0, lineLeft = 0;
        int x = 0, y = 0;
        Graphics g;
        Font font;
        try {
            /*
             * check if printer available
             */
             try {
                 PrinterJob printJob = PrinterJob.getPrinterJob();
                 // Reflection is used so that the printer check is skipped without error when
                 // getPrintService is not available. A null service shows a message and stops
                 // printing.
                 Method getPrintService = PrinterJob.class.getMethod("getPrintService", null);
                 if (getPrintService != null) {
                     if (getPrintService.invoke(printJob, null) == null) {
                         wiz.getUI().displayUserMessage(resBundle.getString("printing_error_title"),
                         resBundle.getString("printing_error_no_printers"),
                         1);
                         return;
                        }
                     }
                } catch (Exception nomustang) {}
            JFrame frame = new JFrame();

            /*
             * get printer and set properties
             */
            PrintJob pg = frame.getToolkit().getPrintJob(frame,
                          resBundle.getString(KEY_TITLE), null);
            // A null print job means no job was started, so nothing is printed.
            if ( pg == null )
            {
                return;
            }
            g = pg.getGraphics();
            if ( g == null )
                return;
            font = new Font ( null, Font.PLAIN, 10 );
            g.setFont ( font );
            FontMetrics fontMetrics = g.getFontMetrics ( font );
            int fontHeight = fontMetrics.getHeight();

            Dimension dim = pg.getPageDimension();

            // Page units per inch on an 8.5-inch-wide page. For example, a width of 612 gives 72,
            // so half-inch margins are 36 units and left + right + gutter take 108, leaving 504 for
            // text.
            double unitsPerInch = dim.width / 8.5;
            /*
             * create text and print
             * use clean space on paper
             */
            int widthBetweenBorders = dim.width -
                                      (int) ( (left + right + gutter) *unitsPerInch );
            int desiredTextLength = widthBetweenBorders;

            // Lines per page is the height left after the top, bottom and gutter margins, divided
            // by the spaced font height. For example, (792 - 108) / 12 gives 57 lines.
            int linesPerPage = (int) ( (dim.height -
                                        (int) ( (top + bottom + gutter) *unitsPerInch ))
                                      / (fontHeight*lineSpace) );
            // append the non-IBM text when it is available
            String printStr = getLicenseText(curLocale);
            if (isNonIBMFileAvailable()) { // NON_IBM
                printStr += "\n" + getNonIBMText();
            }
            // Print wrapping uses the JVM default locale, not curLocale.
            String strlines[] = breakTextPrint(desiredTextLength, fontMetrics, printStr, Locale.getDefault());

            int n = strlines.length;

            //Text starts at left top
            lineTop = (int) ( top * unitsPerInch );
            lineLeft = (int) ( left * unitsPerInch );

            x = lineLeft;
            y = lineTop;

            for ( int line = 0 ; line < n ; line++ )
            {
                y = y + fontHeight;
                g.drawString ( strlines[line], x, y );

                // At page break, dispose of old graphics, get new one
                if ( ( line + 1) % linesPerPage == 0 &&
                        line < strlines.length - 1 )
                {
                    // Each full page, while lines are left, is ended by disposing its Graphics and
                    // taking a new one from the print job. The last page is ended after the loop.
                    g.dispose();
                    g = pg.getGraphics();
                    if ( g == null )
                        return;
                    g.setFont ( font );
                    y = lineTop;
                }
                y = y + (int) ( fontHeight * (lineSpace - 1.0) );
             }

            g.dispose();
            pg.end();
        } catch (Exception e) {
        } catch (Throwable nomustang) {
        }
    } // end method doPrint

    /**
     *
     * ImplementationNote:<UL>
     * <LI type="bullet">The non-IBM text is retrieved from the non_ibm_license
     *                   file of the lafiles bean: an external file when its
     *                   ExternalFiles is set, else an application resource.
     *
     * @return  a string
     */
    private String getNonIBMText() { // NON_IBM
        String nonIBMStrText = "Non-IBM license file could not be loaded.";
        try {
            URL nonIBMFile=getNonIBMFile();
            nonIBMStrText = getTextLines(nonIBMFile);
        } catch (IOException ioexc) {
            wizServ.logEvent(this, "err", ioexc);
        }
        return nonIBMStrText;
    } // end method getNonIBMText

    /**
     *
     * ImplementationNote:<UL>
     * <LI type="bullet">The license file is read from the given URL, decoded
     *                   as Unicode and converted to a string buffer.
     *
     * @return  a string
     */
    private String getTextLines(URL tmpURL) throws IOException {
        StringBuffer scrolltext = new StringBuffer("");
            InputStream fileInput = tmpURL.openStream();
            if (fileInput != null) {
                int count;
                byte[] buf = new byte[1024];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((count = fileInput.read(buf)) > 0) {
                   baos.write(buf, 0, count);
                }
                fileInput.close();
                byte workedBytes[] = baos.toByteArray();
                if (workedBytes != null) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(workedBytes);
                    BufferedReader br = new BufferedReader(new InputStreamReader(bais, "Unicode"));
                    Vector vTemp = new Vector(1);
                    int read = 0;
                    // Java's "Unicode" charset reads the bytes as UTF-16, taking the byte order
                    // from a leading mark. The char buffer is as long as the byte count, which is
                    // always enough to hold every decoded char.
                    char buf1[]= new char[workedBytes.length];
                    String sAppend = null;
                    while ( (read = br.read( buf1 ) ) > 0 ) {
                        // A newline is added after each chunk the reader returns, not after each
                        // line of the file.
                        sAppend = new String(buf1, 0, read);
                        // Carriage returns become spaces, so CRLF text keeps one break per line
                        // once the LF is seen.
                        sAppend = sAppend.replace('\r', ' ');
                        vTemp.addElement(sAppend);
                    }
                    bais.close();
                    br.close();
                    vTemp.trimToSize();
                    for (int i=0; i < vTemp.size(); i++){
                        scrolltext.append(vTemp.elementAt(i) + "\n");
                    }
                }
            }
    return scrolltext.toString();
    } // end method getTextLines

    /**
     *
     * ImplementationNote:<UL>
     * <LI type="bullet">Wraps the text in a one-element array and breaks it
     *                   into lines for printing.
     *
     * @return  a String[]
     */
  	private String[] breakTextPrint(int desiredTextLength, FontMetrics fontMetrics, String text, Locale tmpLocale) {
        String textArray[] = new String[1];
        try {
            String sArray[] = new String[1];
            sArray[0] = text;
                textArray = breakTextPrint(desiredTextLength, fontMetrics, sArray, tmpLocale);
            } catch (PatternSyntaxException pse) {
                thisTTY.printLine("breakTextPrint error-"+pse.getMessage());
        }
        return textArray;
    } // end method breakTextPrint

    /**
    *
    * ImplementationNote:<UL>
    * <LI type="bullet">Word wraps the passed in text so that each line fits
    *                   the desired width in pixels of the given font.
    *
    * @return  an array of strings
    */
    private String[] breakTextPrint(int desiredTextLength, FontMetrics fontMetrics, String[] text, Locale tmpLocale) {
        int lineWidth = 0;
        boolean bLineBreak = false;
            String lineSep = System.getProperty("line.separator");
        if (text == null)
           return null;
        Vector lines = new Vector();
        for (String element : text) {
            // Use word instance so words will not be cut
            BreakIterator boundary = BreakIterator.getLineInstance(tmpLocale);
            if (element == null)  {
                element = " ";
            }
            boundary.setText(element);
            int linestart = boundary.first();
            int lineend = boundary.next();
            int curLineWidth = 0;

            //  Look at each word, content equals characters from start to end
            StringBuffer line = new StringBuffer("");
            while (lineend != BreakIterator.DONE) {
                String concatLine = element.substring( linestart, lineend );
                // the previous value is kept when the check runs out of range
                try {
                if (element.charAt(lineend -2) == '\n'||element.charAt(lineend -1) == '\n'
                     ||element.charAt(lineend -2) == '\r'||element.charAt(lineend -1) == '\r'
                     ||element.substring(lineend - (lineSep.length() +1),lineend).endsWith(lineSep) )
                        bLineBreak = true;
                    else
                        bLineBreak = false;
                } catch (Exception e) {
                }
                lineWidth = fontMetrics.stringWidth( concatLine );
                // A segment that would overflow starts a new line. A segment wider than the limit
                // by itself stays whole on its own line.
                if( ( lineWidth + curLineWidth) > desiredTextLength ) {
                    lines.addElement(line.toString());
                    line = new StringBuffer(concatLine);
                    curLineWidth = lineWidth;
                    }  else {
                        line.append( concatLine );
                        curLineWidth = curLineWidth + lineWidth;
                    }
                // After a line break, the line is closed even if there is room left, and the width
                // count resets.
                if (bLineBreak) {
                    lines.addElement(line.toString());
                    line = new StringBuffer("");
                    curLineWidth = 0;
                }
                linestart = lineend;
                lineend = boundary.next();
             }
                    // The text after the last break is always added as a final line.
                    lines.addElement(line.toString());
          } // end of for loop
        lines.trimToSize();
        String[] retVal = new String[lines.size()];
        lines.copyInto(retVal);
        return retVal;
    } // end method breakTextPrint

    public void queryEnterLAPUniversal(ISQueryContext context)  {
    } // end method queryEnterLAPUniversal

	public void generateOptionsEntriesLAPUniversal(ISOptionsContext context) {
            String entry;
            String helpText;
            String value;
            entry = "Has the license been accepted";
            value = "-V licenseAccepted=";
            helpText = "The license must be accepted before installation so this value must be true for the install to be successful."
                    +"\n\n Example: -V licenseAccepted=true";
            // Value type 1 writes false. Other types record the current LAPAccept value, or false
            // if it cannot be read.
            if (context.getValueType() == 1)
                value += "false";
            else {
                try  {
                    value += wizServ.getISDatabase().getVariableValue(ACCEPT);
                } catch (Exception nvf) {
                    value += "false";
                }
            }
            context.getOptionEntries().addElement( new OptionsTemplateEntry(entry, helpText, value));
    } // end method generateOptionsEntriesLAPUniversal

} // end class PanelLAPUniversalConsoleImpl
