package com.ibm.lex.lap.is11;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISContainer;
import com.installshield.ui.controls.ISFlowLabel;
import com.installshield.ui.controls.ISFrame;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.util.UserInputRequest;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This panel implements the license agreement panel and the display of
 * third-party license contents.
 */
public class LAPanel11 implements Runnable {
    private final static String copyright_notice =
            "Licensed Materials - Property of Examplco (c) Copyright Examplco Corp. 2006, 2008.  All Rights Reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with Examplco Corp.";

    /**
     * Not final: resolveLAFilesBeanId may replace it with the value of the LAP_lafilesBeanId
     * variable. Because it is static, every instance shares it.
     */
    private static String LAFILES_BEANID          = "lafiles";                       // default/starting;
    private final static String LAFILES_BEANID_PROPERTY =
            "LAP_lafilesBeanId";                                                     // var to allow override
                                                                                      // of above

    /**
     * Names of the controls found on the LAP panel.
     */
    private final static String HEADING           = "LAPHeading";
    private final static String LICENSE           = "LAPLicense";
    /**
     * Also used as the name of the database variable read to test acceptance.
     */
    private final static String ACCEPT            = "LAPAccept";
    /**
     * Also used as the name of the database variable read to test a decline.
     */
    private final static String DECLINE           = "LAPDecline";
    private final static String VIEWINX           = "LAPViewInX";
    private final static String VIEWNONIBM        = "LAPViewNonIBM";
    private final static String PRINT             = "LAPPrint";

    /**
     * Wizard frame button that is enabled or disabled by this panel
     */
    private final static String NEXT              = "next";
    private final static String VARIABLELICENSEACCEPTED =
            "licenseAccepted";

    /*
     * Keys in the message resources file -- these must be present for
     * each country/language that is supported by this application
     */
    private final static String LAPRESOURCE       =
            "com.ibm.lex.lap.res.LapResource";
    private final static String KEY_ACCEPT        = "iswi_accept_key";
    private final static String KEY_ACCEPTWITHNONIBM =
            "iswi_accept_with_non_ibm_key";
    private final static String KEY_DECLINE       = "iswi_decline_key";
    private final static String KEY_HEADING       = "iswi_heading_key";
    private final static String KEY_YES           = "yes";
    private final static String KEY_NO            = "no";
    private final static String KEY_DECLINE_MSG_A = "declinedMsgA";
    private final static String KEY_DECLINE_MSG_B = "declinedMsgB";
    public final static String KEY_PRINT          = "print";
    public final static String KEY_VIEWNONIBM     = "view_non_ibm_key";
    public final static String KEY_TITLE          = "title";
    public final static String KEY_LANGTOGGLE     = "language.toggle";

    /*
     * Encoding of the license text files (UTF-16).
     */
    private final static String ENCODING          = "UTF16";

    /**
     * Written on the UI thread and read elsewhere, hence volatile.
     */
    private volatile Thread threadLoadLicense = null;
    
    static SwingWizardUI      wizUI      = null;
    static ISFrame            LAPFrame   = null;
    static WizardServices     wizServ    = null;
    static Wizard        wiz = null;
    static ResourceBundle     resBundle  = null;
    static Locale             localeDefault  = null;

    private ISHtmlControl txtLicense = null;
    private ISRadioButton acceptButton;

    /* the default locale - it is used as fall back if the desired locale cannot
     * be determined. */
    private final static Locale DEFAULT_LANGUAGE =
            new Locale("en");

    /*
     * List of languages supported by the LA panels
     */
    private final static String[] supportedLangs =
            { "en", "cs", "fr", "de",
                    "it", "ja", "ko", "pl", "pt", "es", "tr", "zh", "zh_TW" };

    /**
     * Static: true while English is shown instead of the default language.
     */
    private static boolean bIsEnglish = false;


    /**
     * Dialog for displaying the third-party license text so it is not limited
     * to the dimensions of the SwingWizardUI
     */
    public class JReadmeDialog extends JDialog implements ActionListener {
	private transient JButton cmdClose;

          private transient JTextArea txtReadme;
          private transient JScrollPane scrollReadme;
          private transient JPanel contentPanel;
          private int response = 0;

          private static final String copyright_notice = 
             "Licensed Materials - Property of Examplco (c) Copyright Examplco Corp. 2002, 2008.  All Rights Reserved. "
               + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
               + "GSA ADP Schedule Contract with Examplco Corp.";

          public JReadmeDialog(JFrame aFrame, String aTitle, boolean aModal) {
               super(aFrame, aTitle, aModal);
               initialize();
          }

          public void actionPerformed(ActionEvent evt) {
               // Close dialog
               this.setVisible(false);
          }

          /**
           * Initializes the JDialog
           */
          private void initialize() {
               txtReadme = new JTextArea(5, 5);
               txtReadme.setLineWrap(true);
               txtReadme.setWrapStyleWord(true);
               txtReadme.setEditable(false);
               scrollReadme = new JScrollPane(txtReadme);
               scrollReadme.setPreferredSize(new Dimension(450, 180));
               scrollReadme
                         .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
               scrollReadme
                         .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
               cmdClose = new JButton("Close");
               cmdClose.setName("Close");
               cmdClose.addActionListener(this);
               contentPanel = new JPanel();
               contentPanel.setLayout(new BorderLayout(0,0));
               contentPanel.add(scrollReadme, BorderLayout.CENTER);

               // Add buttons to control content panel
               contentPanel.add(cmdClose, BorderLayout.SOUTH);

               getContentPane().add(contentPanel);
               this.setResizable(true);
          }

          /**
           * Sets the text in the readme text area
           * 
           * @param aText
           *            The readme text
           */
          public void setReadmeText(String aText) {
               if (txtReadme == null) {
                    txtReadme = new JTextArea();
                    txtReadme.setOpaque(true);
               }
               txtReadme.setText(aText);
               txtReadme.setCaretPosition(0);
          }

          /**
           * Returns the readme text area
           * 
           * @return The readme text area
           */
          public JTextArea getReadmeTextArea() {
               if (txtReadme == null) {
                    txtReadme = new JTextArea();
               }
               return txtReadme;
          }
     }

    ////////////// for ENTERUI action ////////////////////////////////////
    public void initializeUILAP(ISDialogContext aUniversalContext) {
        // The flag is static, so it is reset here so that every entry to the panel starts in the
        // default language.
        bIsEnglish = false;
        wizUI = (SwingWizardUI) aUniversalContext.getWizardUI();
        LAPFrame = aUniversalContext.getISFrame();
        wizServ = aUniversalContext.getServices();
        wiz = aUniversalContext.getWizard();

        // Must run before the loader thread starts and before loadDialog, since both read
        // localeDefault.
        setLocaleDefault();

        // turn next off on the LAP panel
        ISButton next = LAPFrame.getButton(NEXT);
        if (next != null) {
            next.setEnabled(false);
        }
        try {
            aUniversalContext.getISPanel().getButton(VIEWINX);

            ISButton viewNonIBM = aUniversalContext.getISPanel().getButton(VIEWNONIBM);

            txtLicense = aUniversalContext.getISPanel().getISHtmlControl(LICENSE);
            acceptButton = aUniversalContext.getISPanel().getRadioButton(ACCEPT);

            // Initialize the beanID used for lafile props
            resolveLAFilesBeanId();
            
           // load the license text for the default locale on a separate thread
           threadLoadLicense = new Thread(this,"loadLicense");
           threadLoadLicense.start();
  
            if (isNonIBMFileAvailable()) {

                // enlarge height of the Scrolling License Text field
                Dimension dimLicense = new Dimension((int) txtLicense
                        .getSize()
                        .getWidth(), (int) (viewNonIBM.getLocation().getY()
                        - txtLicense.getLocation().getY() - 2));
                txtLicense.setSize(dimLicense);

            } else { // if there is no third-party license the Text Box can go
                // all way to Accept button

                // enlarge height of the Scrolling License Text field
                Dimension dimLicense = new Dimension((int) txtLicense
                        .getSize()
                        .getWidth(), (int) (aUniversalContext.getISPanel()
                        .getControl(ACCEPT).getLocation().getY()
                        - txtLicense.getLocation().getY()));
                txtLicense.setSize(dimLicense);
            }
            // false: the license text is left to the loader thread.
            loadDialog(aUniversalContext.getISPanel(), false);

        } catch (Exception e) {

            wizServ.logEvent(this, "err",
                    "Exception in initializeUILAP-" + e.getMessage());

        }

    }

    private boolean isNonIBMFileAvailable() {

        URL url = null;
        boolean bUseExt = false;

        try {

            ProductService productService = (ProductService) wizServ
                    .getService("productService");

            // get the LA files directory
            String propVal = null;
            try {
                propVal = (String) productService.getProductBeanProperty(
                        "/product.xml", LAFILES_BEANID, "ExternalFiles");
            } catch (ServiceException e) {
                wizServ.logEvent(this, "dbg", "Could not get lafiles property - "
                        + e.getMessage());
            }

            wizServ.logEvent(this, "dbg", "Lafiles ExternalFiles-" + propVal);

            // A missing, empty or whitespace-only ExternalFiles value means the files are read
            // from the internal jar.
            bUseExt = (propVal == null || propVal.trim().length() <= 0) ? false
                    : true;

            wizServ.logEvent(this, "dbg", "UseExt=" + bUseExt);
            if (bUseExt) {

                // The index passed is -1 when no archive entry has that name.
                url = wizServ.getExternalResource(getExternalFileInt(
                        productService, "non_ibm_license"));

            } else { // get app resource from internal jar

                // The bean id is joined to "lafiles/" with no separator. Example: "lafiles" gives
                // "lafileslafiles/non_ibm_license".
                url = wizServ.getApplicationResource(LAFILES_BEANID + "lafiles/"
                        + "non_ibm_license");
            }

        } catch (Exception e) {

            // no third-party license file could be located, so skip it
            wizServ.logEvent(this, "dbg", LAFILES_BEANID + "lafiles/" + "non_ibm_license"
                    + " not available.");
            // Any failure is treated as there being no third-party license.
            return false;
        }
        // Only the presence of a URL is checked here; the file is not opened.
        return url != null;
    }


    /**
     * Method to display the third-party license text dialog
     */
    private void doDisplayReadmeDialog() {

        JFrame frame = null;

        try {
            // A failed cast or lookup leaves frame null, and a hidden frame is made below.
            frame = (JFrame) wizUI.getFrame();
        } catch (Exception e) {
        } // Do Nothing;

        if (frame == null) {
            frame = new JFrame();
            // addNotify creates the native peer so the hidden frame can own the dialog.
            frame.addNotify();
            frame.setVisible(false);

            try {
                frame.setIconImage(wizUI.getFrame().getIconImage());
            } catch (Exception e) {
            } // Do Nothing;
        }

        JReadmeDialog dlgReadme = new JReadmeDialog(frame,
                "Software License Agreement", false);
        // set the size of the dialog to 90% of the original panel
        dlgReadme.setBounds(new Rectangle(
                (int) (wizUI.getFrame().getBounds().x + (wizUI.getWidth() * .05)),
                wizUI.getFrame().getBounds().y, (int) (wizUI.getWidth() * .9),
                wizUI.getHeight()));

        // The dialog is not modal, so this returns at once and the text is loaded after it
        // appears.
        dlgReadme.setVisible(true);

        // load the third-party license
        try {
            dlgReadme.setReadmeText(getNonIBMText());
        } catch (Exception e) {

            wizServ.logEvent(this, "wrn", e); // throwable
        }

        dlgReadme.getReadmeTextArea().setCaretPosition(0);
        dlgReadme.getReadmeTextArea().setEditable(false);
    }

    private String getNonIBMText() {

        URL url = null;
        // This message is returned if the lookup or the read fails.
        String text = "Non-Examplco license file could not be loaded.";
        boolean bUseExt = false;
        try {

            ProductService productService = (ProductService) wizServ
                    .getService("productService");

            // get the LA files directory
            String propVal = null;
            try {
                propVal = (String) productService.getProductBeanProperty(
                        "/product.xml", LAFILES_BEANID, "ExternalFiles");
            } catch (ServiceException e) {
                wizServ.logEvent(this, "dbg", "Could not get lafiles property - "
                        + e.getMessage());
            }

            wizServ.logEvent(this, "dbg", "Lafiles ExternalFiles-" + propVal);

            bUseExt = (propVal == null || propVal.trim().length() <= 0) ? false
                    : true;

            wizServ.logEvent(this, "dbg", "UseExt=" + bUseExt);
            if (bUseExt) {

                url = wizServ.getExternalResource(getExternalFileInt(
                        productService, "non_ibm_license"));

            } else { // get app resource from internal jar

                url = wizServ.getApplicationResource(LAFILES_BEANID + "lafiles/"
                        + "non_ibm_license");
            }

            // Get the contents of the License File
            text = getTextLines(url);

        } catch (Exception e) {

            wizServ.logEvent(this, "err", e);

        }
        return text;
    }


    ////////////// in EA ////////////////////////////////////
    public void queryExitLAP(
            ISDialogQueryContext context) {

        try {

            String accept = context.getServices().getISDatabase()
                    .getVariableValue(ACCEPT);
            // Any value other than "true" (declined, or no choice made) leads to the exit
            // confirmation.
            if (!accept.equalsIgnoreCase("true")) {

                if (bIsEnglish) {
                    resBundle = ResourceBundle.getBundle(LAPRESOURCE, DEFAULT_LANGUAGE);
                } else {
                    resBundle = ResourceBundle.getBundle(LAPRESOURCE, localeDefault);
                }

                String yes = new String(resBundle.getString(KEY_YES));
                String no = new String(resBundle.getString(KEY_NO));
                final Object[] options = { yes, no };

                String question = resBundle.getString(KEY_DECLINE_MSG_A) + "\n\n"
                        + resBundle.getString(KEY_DECLINE_MSG_B);

                UserInputRequest inputRequest = new UserInputRequest(resBundle
                        .getString(KEY_TITLE), question,
                        2, options, no);

                // This is a reference comparison. It matches only when the response is the same
                // String object placed in options, not an equal copy.
                if (context.getWizardUI().userInputRequested(inputRequest)
                        .getResponse() == yes) {
                    // Leaving the panel without accepting ends the wizard with exit code 1.
                    context.getWizard().exit(1); // exit the wizard
                } else {
                    context.setReturnValue(false); // keep the wizard on this panel
                }
            }

        }

        catch (ServiceException e) {
            // Display message
            context.getWizardUI().displayUserMessage("", e.getMessage(),
                    1);
        }
    }


    ////////////// in EA ////////////////////////////////////
    public void checkedLAPAccept(
            ISControlContext context) {

        ISButton next = LAPFrame.getButton(NEXT);
        if (next != null) {
            next.setEnabled(true);
        }
    }


    ////////////// in EA ////////////////////////////////////
    public void uncheckedLAPAccept(
            ISControlContext context) {

    }


    ////////////// in EA ////////////////////////////////////
    public void checkedLAPDecline(
            ISControlContext context) {

        ISButton next = LAPFrame.getButton(NEXT);
        if (next != null) {
            next.setEnabled(true);
        }
    }


    ////////////// in EA ////////////////////////////////////
    public void enteredLAPUniversal(
            ISDialogContext context) {

        ISButton next = LAPFrame.getButton(NEXT);
        try {

            if (next != null) {
                String accept = context.getServices().getISDatabase()
                        .getVariableValue(ACCEPT);

                // Next is enabled only when one of the two radio variables holds "true",
                // case-insensitively.
                next.setEnabled((accept.equalsIgnoreCase("true") || context
                        .getServices().getISDatabase().getVariableValue(DECLINE)
                        .equalsIgnoreCase("true")));
            }

        } catch (com.installshield.wizard.service.ServiceException e) {

            // If the variables cannot be read, Next stays disabled.
            if (next != null)
                next.setEnabled(false);
        }
    }


    ////////////// in EA ////////////////////////////////////
    public void queryEnterLAPUniversal(
            ISQueryContext context) {

    }

    ////////////// in CA ////////////////////////////////////
    public void buttonClickedLAPViewInX(
            ISControlContext aUniversalContext) {

        // Waits for the loader thread, so the default-language text it loads cannot replace the
        // text of the language chosen here.
        try {
            if (threadLoadLicense != null)
                threadLoadLicense.join();
        } catch (InterruptedException e) {}
        // Each click switches between the default language and English.
        bIsEnglish = !bIsEnglish;
        loadDialog(aUniversalContext.getISContainer(), true);

    }

    private void loadDialog( ISContainer aUniversalContext, boolean changeLangText ) {

        Locale localeView = null;

        try {
            ISHtmlControl txtLicense = aUniversalContext.getISHtmlControl(LICENSE);
            ISFlowLabel heading = aUniversalContext.getFlowLabelControl(HEADING);
            ISRadioButton declineButton = aUniversalContext.getRadioButton(DECLINE);
            ISRadioButton acceptButton = aUniversalContext.getRadioButton(ACCEPT);
            ISButton viewNonIBM = aUniversalContext.getButton(VIEWNONIBM);
            ISButton view = aUniversalContext.getButton(VIEWINX);
            ISButton print = aUniversalContext.getButton(PRINT);

            // Hide the controls while their texts are changed

            heading.setVisible(false);
            declineButton.setVisible(false);
            print.setVisible(false);
            acceptButton.setVisible(false);
            txtLicense.setVisible(false);
            view.setVisible(false);
            viewNonIBM.setVisible(false);

            if (bIsEnglish) {
                localeView = DEFAULT_LANGUAGE;
                ResourceBundle.getBundle(LAPRESOURCE, localeDefault);
                // Reads resBundle before it is reassigned below, so the toggle label comes from
                // the bundle of the language shown before the click.
                view.setText(resBundle.getString(KEY_LANGTOGGLE));
                view.setVisible(true);
            } else {
                localeView = localeDefault;
                // In the default language the toggle label is fixed text, not taken from a bundle.
                view.setText("English");
            }

            // Controls below take their text from the bundle of the language now shown.
            resBundle = ResourceBundle.getBundle(LAPRESOURCE, localeView);

            heading.setText(resBundle.getString(KEY_HEADING));
            declineButton.setText(resBundle.getString(KEY_DECLINE));
            print.setText(resBundle.getString(KEY_PRINT));
            
            // Re-resolve the bean id used for the license files
            resolveLAFilesBeanId();
            // On first entry the loader thread fills in the license text, so only a language
            // switch reloads it here.
            if (changeLangText) {
               // The locale's toString forms the file suffix, e.g. "LA_zh_TW" or "LA_fr".
               loadLicenseText(txtLicense,localeView.toString());
            }

            if (isNonIBMFileAvailable()) {
                acceptButton.setText(resBundle
                        .getString(KEY_ACCEPTWITHNONIBM));
                viewNonIBM.setText(resBundle.getString(KEY_VIEWNONIBM));
                // Need to set the A11Y name again
                viewNonIBM.setAccessibleName(viewNonIBM.getText());
                viewNonIBM.setVisible(true);

            } else {

                acceptButton.setText(resBundle.getString(KEY_ACCEPT));
            }

            // Need to set the A11Y name explicitly
            acceptButton.setAccessibleName(acceptButton.getText());
            declineButton.setAccessibleName(declineButton.getText());
            print.setAccessibleName(print.getText());
            heading.setAccessibleName(heading.getText());
            // The license control reuses the heading text as its accessible name.
            txtLicense.setAccessibleName(heading.getText());

            // Show the controls again

            heading.setVisible(true);
            declineButton.setVisible(true);
            print.setVisible(true);
            acceptButton.setVisible(true);
            txtLicense.setVisible(true);

            // If the default language is NOT English
            if (!localeDefault.getLanguage().equalsIgnoreCase(
                    DEFAULT_LANGUAGE.getLanguage())) {
                view.setVisible(true);

                // Need to set the A11Y name again
                view.setAccessibleName(view.getText());
            }

        } catch (Exception e) {
            wizUI.displayUserMessage("ViewInX.click - ", e.getMessage(),
                    1);
        }
    }  
    
    /**
     * Needs an exact, case-insensitive match against supportedLangs.
     */
    private boolean isSupportedLang(String lang) {
        for (int i = 0; i < supportedLangs.length; i++) {
            if (supportedLangs[i].equalsIgnoreCase(lang))
                return true;
        }

        return false;
    }

    private void setLocaleDefault() {

        try {
            // prefer language_country, then language, then English
            if (isSupportedLang(System.getProperty("user.language") + "_" + System.getProperty("user.country"))) {
                localeDefault = new Locale(System
                        .getProperty("user.language"), System
                        .getProperty("user.country"));
            } else if (isSupportedLang(System.getProperty("user.language"))) {
                localeDefault = new Locale(System
                        .getProperty("user.language"));
            } else {
                localeDefault = DEFAULT_LANGUAGE;
            }

        } catch (Exception e) {
            localeDefault = DEFAULT_LANGUAGE;
        }
    }

    public void run() {
       
       // Runs on the thread started in initializeUILAP and loads the license in the default
       // locale.
       loadLicenseText(txtLicense,localeDefault.toString());
       
    }

    private void resolveLAFilesBeanId(){
       
        String propVal = null;
       // Determine if there is an alternate bean id (different than the default LAFILES_BEANID)
        try{
            propVal = wizServ.getISDatabase().getVariableValue(LAFILES_BEANID_PROPERTY);

            wizServ.logEvent(this, "dbg", "LAFILESbeanidBase=" + LAFILES_BEANID);
            wizServ.logEvent(this, "dbg", "propVal=" + propVal);

            // An empty or unset variable keeps the current id. The field is static, so an override
            // lasts for every later instance.
            if (propVal != null && propVal.length() >0){
                LAFILES_BEANID = propVal;   
            }
           
        } catch (Exception e) {} // assume no good
        
        wizServ.logEvent(this, "dbg", "LAFILES_BEANID-using=" + LAFILES_BEANID);
    }
    
    private void loadLicenseText(ISHtmlControl aTxtLicense, String localeName){
 
        URL url = null;
        URL urlLI = null;
        String textLA = null;
        String textLI = null;
        boolean bUseExt = false;

        // The argument is used only while the field is unset, so a control passed later is
        // ignored.
        if ( txtLicense == null) {
            txtLicense = aTxtLicense;
        }
        
        try {
           
            txtLicense.setResolveFileContents(false);
            
           ProductService productService = (ProductService) wizServ
                    .getService("productService");

            // get the LA files directory
            String propVal = null;
            try {
                propVal = (String) productService.getProductBeanProperty(
                        "/product.xml", LAFILES_BEANID, "ExternalFiles");

            } catch (ServiceException e) {
                wizServ.logEvent(this, "dbg", "Could not get lafiles property - "
                        + e.getMessage());
            }

            wizServ.logEvent(this, "dbg", "Lafiles ExternalFiles-" + propVal);

            bUseExt = (propVal == null || propVal.trim().length() <= 0) ? false
                    : true;

            wizServ.logEvent(this, "dbg", "UseExt=" + bUseExt);

            /*
             * Get the proper license text: LA* and LI* files
             */
            if (bUseExt) {

                url = wizServ.getExternalResource(getExternalFileInt(
                        productService, "LA_" + localeName));

                urlLI = wizServ.getExternalResource(getExternalFileInt(
                        productService, "LI_" + localeName));
                
            } else { // get app resource from internal jar

                url = wizServ.getApplicationResource(LAFILES_BEANID + "lafiles/"
                        + "LA_" + localeName);
               
                urlLI = wizServ.getApplicationResource(LAFILES_BEANID + "lafiles/"
                        + "LI_" + localeName);
               
            }
            textLA = getTextLines( url );
            textLI = getTextLines( urlLI );
            // The LA text comes first, then the LI text, with a newline between them.
            txtLicense.setText(textLA + "\n" + textLI);

        } catch (IOException e) {
            // Accept is disabled so a license that was not shown cannot be accepted. The error
            // goes into the license area instead.
            acceptButton.setEnabled( false );
            txtLicense
            .setText("IO Error - Could not load license file ("
                    + localeName + " Ext="
                    + bUseExt + ").  " + e.getMessage());
            wizServ.logEvent(this, "err", e);

        } catch (Exception e) {
            acceptButton.setEnabled( false );
            txtLicense.setText("Error - Could not load license file ("
                    + localeName + " Ext="
                    + bUseExt + ").  " + e.getMessage());
            wizServ.logEvent(this, "err", e);
        }

        return;
    }

    /**
     * Scans archive indexes from ijarOffset up to, but not including, ijarOffset + ijarLength. For
     * example, offset 10 and length 3 check 10, 11 and 12. The first index whose file name equals
     * name is returned, or -1 when none does.
     */
    private synchronized int getExternalFileInt(ProductService productService,
            String name) throws IOException, ServiceException {
        int ret = -1;

        int ijarLength = 0;
        int ijarOffset = 0;

        // A missing or non-Integer property throws out of this method to the caller.
        ijarLength = ((Integer) productService.getProductBeanProperty(
                "/product.xml", LAFILES_BEANID, "ijarLength")).intValue();
        ijarOffset = ((Integer) productService.getProductBeanProperty(
                "/product.xml", LAFILES_BEANID, "ijarOffset")).intValue();

        for (int i = ijarOffset; i < (ijarOffset + ijarLength); i++) {
            try {

                if ((wiz.getArchiveIndexAccessor().getFileName(i))
                        .equals(name)) {
                    ret = i;
                    break;
                }

            } catch (Exception e) {

                // An index whose name cannot be read is logged and skipped.
                wizServ.logEvent(this, "dbg", "ExtFileIntErr=" + e.getMessage());

            }
        }
        return ret;
    }

    ////////////// in CA ////////////////////////////////////
    public void buttonClickedLAPViewNonIBM(
            ISControlContext aUniversalContext) {
        doDisplayReadmeDialog();

    }

    ////////////// in CA ////////////////////////////////////

    /**
     * This method prints the LAPanel license text UNCONDITIONALLY of any
     * acceptance of it.
     * 
     * @param aUniversalContext
     *            Provides context from within a ControlContext
     */
    public void buttonClickedLAPPrint(
            ISControlContext aUniversalContext) {

        // Standard Margins on the right, left, top and bottom today.
        double dbRightMargin = 0.5;
        double dbLeftMargin = 0.5;
        double dbTopMargin = 0.5;
        double dbBottomMargin = 0.5;
        // The margin at the bottom of the page.
        double dbStatusMargin = 0.5;
        // Line spacing factor
        double dbSpacingFactor = 1.0;
        // 
        // Determine if JAVA reports there is a printer on the System
        // 
        try {
            PrinterJob pj = PrinterJob.getPrinterJob();
            Method gpsm = null;

            // Get the method called getPrintService
            gpsm = PrinterJob.class.getMethod("getPrintService", null);
            if (gpsm != null) {
                Object printService = gpsm.invoke(pj, null);
                // A null print service means Java found no printer, so the user is told and
                // nothing is printed.
                if (printService == null) {
                    wizUI.displayUserMessage(resBundle
                            .getString("printing_error_title"), resBundle
                            .getString("printing_error_no_printers"),
                            1);
                    return;
                }
            }
        } catch (Exception e) {
            // no print service check available
        }

        // A frame is needed to obtain a print job
        JFrame fileFrame = new JFrame();
        // This shows the platform print dialog. It returns null when the user cancels, and then
        // nothing is printed.
        PrintJob printJob = fileFrame.getToolkit().getPrintJob(fileFrame,
                resBundle.getString(KEY_TITLE), null);
        if (printJob == null) {
            return;
        }
        Graphics g = printJob.getGraphics();
        if (g == null) {
            return;
        }

        // use the font of the wizUI reduced by 2
        Font drawFont = new Font(wizUI.getDefaultFont().getName(), Font.PLAIN,
                wizUI.getDefaultFont().getSize() - 2);
        g.setFont(drawFont);

        // figure out font metrics
        FontMetrics drawFtMetric = g.getFontMetrics(drawFont);
        int nLineHeight = drawFtMetric.getHeight();

        // page size info
        Dimension psDim = printJob.getPageDimension();
        //
        // WARNING: assuming that the page size matches the printable area size
        // 
        double pxMultFactor = psDim.width / 8.5; // letter has this ratio
        // Right edge of the text, after left, right and status margins. Example: 612 - (1.5 * 72)
        // = 504 px.
        int nXEnd = psDim.width
                - (int) ((dbLeftMargin + dbRightMargin + dbStatusMargin) * pxMultFactor);
        // Whole lines that fit, with the same 1.5 inch deduction. Example: (792 - 108) / 12 px
        // line height = 57 lines. The result must be at least 1, since it is used as a modulus
        // below.
        int nLinesPerPage = (int) ((psDim.height - (int) ((dbTopMargin + dbBottomMargin + dbStatusMargin) * pxMultFactor))
                / (nLineHeight * dbSpacingFactor));
        //
        // Get the plain text from the license control
        String sPageText;
        ISHtmlControl isHTMLCtrl = aUniversalContext.getISContainer()
                .getISHtmlControl(LICENSE);
        // The text is taken from the control, so it prints whatever language is currently shown.
        sPageText = isHTMLCtrl.getText();

        // Append the third-party license text, if there is one
        if (isNonIBMFileAvailable()) {

            String nonibmStr = getNonIBMText();

            sPageText = sPageText + "\n" + nonibmStr;
        }

        String strArray[] = breakTextPrint(nXEnd, drawFtMetric, sPageText,
                 Locale.getDefault());

        int nMaxLine = strArray.length;
        int x = (int) (dbLeftMargin * pxMultFactor);
        int nTopMarginPx = (int) (dbTopMargin * pxMultFactor);

        int y = nTopMarginPx;
        //
        // output the lines of text, starting a new page when the current one is full
        //
        for (int nLine = 0; nLine < nMaxLine; nLine++) {

            // drawString positions text by its baseline, so the line height is added to reach it.
            int yBL = y + nLineHeight; // baseline y
            g.drawString(strArray[nLine], x, yBL);

            // A page ends after every nLinesPerPage lines while lines are left, and the following
            // getGraphics call starts a new page. The last page is ended after the loop.
            if ((nLine + 1) % nLinesPerPage == 0 && (nLine < nMaxLine - 1)) {

                g.dispose();
                // beginning a new page
                g = printJob.getGraphics();
                if (g == null) {
                    return;
                }
                // the new page needs the font set again
                g.setFont(drawFont);
                // The next page starts again at the top margin. The baseline is added on the next
                // drawString.
                yBL = nTopMarginPx;
            }
            // update next y for new line
            y = yBL + (int) (nLineHeight * (dbSpacingFactor - 1));
        }
        g.dispose();
        printJob.end();
    }

    // Wrapper for the other breakTextPrint; look there for details
    private String[] breakTextPrint(int width, FontMetrics ftMetric,
            String iStr, Locale lcl) {

        // On PatternSyntaxException this one-element array is returned with its element still
        // null.
        String outStr[] = new String[1];
        try {
            String strArray[] = { iStr };
            outStr = breakTextPrint(width, ftMetric, strArray, lcl);
        } catch (PatternSyntaxException e) {
            wizServ.logEvent(this, "err", "Exception in breakTextPrint-"
                    + e.getMessage());
        }

        return outStr;
    }

    private String[] breakTextPrint(int width, FontMetrics ftMetric,
            String[] str, Locale lcl) {

        // set when the current token ends a line
        boolean bLookForCRFlag = false;
        // The platform line separator, also accepted as a line end when breaking text.
        String lineSep = System.getProperty("line.separator");

        if (str == null)
            return null;
        Vector lines = new Vector();
        for (int i = 0; i < str.length; i++) {

            BreakIterator breakIterator = BreakIterator
                    .getLineInstance(lcl);

            String string = str[i];
            // A null entry is printed as a single space rather than skipped.
            if (string == null) {
                string = " ";
            }

            breakIterator.setText(string);
            int start = breakIterator.first(); // start of current line
            int end = breakIterator.next(); // end of current line
            //
            // Keep track of current width.
            //
            int currentWidth = 0; // current width in pixels
            StringBuffer buf = new StringBuffer("");
            while (end != BreakIterator.DONE) {
                //
                // Get the token.
                //
                String shortString = string.substring(start, end);
                //
                // Check whether the token ends with a line break (LF, CR or
                // the platform line separator)
                //
                try {
                    // A token ends a line if either of its last two chars is LF or CR, or if it
                    // ends with the platform separator. For tokens near the start, end - 2 can be
                    // negative and the lookup throws. The flag then keeps its value from the
                    // previous token, which may belong to the previous array entry.
                    bLookForCRFlag = (string.charAt(end - 2) == '\n')
                            || (string.charAt(end - 1) == '\n')
                            || (string.charAt(end - 2) == '\r')
                            || (string.charAt(end - 1) == '\r') || (string
                            .substring(end - (lineSep.length() + 1), end)
                            .endsWith(lineSep));
                } catch (Exception e) {
                    // near the start of the text; keep the previous value
                }

                int width2 = ftMetric.stringWidth(shortString);
                //
                // If the token is too big for the current line, start a new line.
                //

                if ((currentWidth + width2) > width) {
                    lines.addElement(buf.toString());
                    buf = new StringBuffer(shortString);
                    currentWidth = width2;
                } else {
                    buf.append(shortString);
                    currentWidth += width2;
                }
                // A newline always closes the line after the token has been placed, so the line
                // keeps its trailing break characters.
                if (bLookForCRFlag == true) { // We have a newline so end the line
                    lines.addElement(buf.toString());
                    buf = new StringBuffer("");
                    currentWidth = 0;
                }
                start = end;
                end = breakIterator.next();

            }
            // The last partial line is always added, so every entry gives at least one line, even
            // an empty one.
            lines.addElement(buf.toString());
        }
        // Shrink the vector
        lines.trimToSize();
        //
        // Copy to a String to return
        //
        String[] returnString = new String[lines.size()];
        lines.copyInto(returnString);
        //
        return returnString;
    }

    private String getTextLines(URL url) throws java.io.IOException {

        byte[] bytes = null;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        StringBuffer str = new StringBuffer("");

        InputStream is = url.openStream();
        if (is != null) {

            byte[] tmpBytes = new byte[1024];
            int count;
            // Copies the whole stream into memory before decoding, so decoding sees the complete
            // UTF-16 byte sequence.
            while ((count = is.read(tmpBytes)) > 0) {
                os.write(tmpBytes, 0, count);
            }

            is.close();
            bytes = os.toByteArray();

            if (bytes != null) {

                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                //
                // Create a BufferedReader object so the content is appropriately
                // decoded.
                //

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        bais, "Unicode"));
                Vector v = new Vector(1);
                int nread = 0;
                // The buffer has as many chars as the file has bytes. UTF-16 decoding gives at
                // most one char per two bytes, so every read fits with room to spare.
                char[] dest = new char[bytes.length];
                String strTmp = null;

                while ((nread = reader.read(dest)) > 0) {
                    strTmp = new String(dest, 0, nread);
                    // replace carriage return characters with spaces
                    strTmp = strTmp.replace('\r', ' ');
                    v.addElement(strTmp);
                }

                bais.close();
                reader.close();
                // shrink array
                v.trimToSize();
                for (int i = 0; i < v.size(); i++) {
                    // A newline follows each chunk returned by read, not each line of the file.
                    // Any non-empty file therefore yields text that ends in "\n".
                    str.append(v.elementAt(i) + "\n");
                }
            }
        }

        return str.toString();
    }



    /**
     * Adds the options file entry for the license acceptance.
     */
    public void generateOptionsEntriesLAPUniversal(
            ISOptionsContext context) {
        String mDesc = "Has the license been accepted";
        String cDesc = "The license must be accepted before installation so this value must be true for the install to be successful.\n\n Example: -V licenseAccepted=true";
        String cmdLine = "-V licenseAccepted=";

        // Did the user choose to accept?
        if (context.getValueType() == 1) {
            cmdLine += "false";
        } else {
            try {
                cmdLine += wizServ.getISDatabase().getVariableValue(ACCEPT);
            } catch (Exception e) {
                cmdLine += "false";
            }
        }

        context.getOptionEntries().addElement(new OptionsTemplateEntry(mDesc,
                cDesc, cmdLine));
    }
    
}
