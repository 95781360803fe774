/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.wizard.swing;

import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISFrame;
import com.installshield.util.UserInputRequest;
import com.installshield.wizard.WizardUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/** The wizard window: the current panel above the Back, Next and Cancel buttons. */
public class SwingWizardUI extends JFrame implements WizardUI, ISFrame {
    private final ISButton back = new ISButton("back");
    private final ISButton next = new ISButton("next");
    private final ISButton cancel = new ISButton("cancel");
    private final JPanel panelHolder = new JPanel(new BorderLayout());

    public SwingWizardUI(String title) {
        super(title);
        back.setText("< Back");
        next.setText("Next >");
        cancel.setText("Cancel");
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(cancel);
        getContentPane().add(panelHolder, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // closing the window is the same as Cancel
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel.doClick();
            }
        });
        setSize(640, 480);
    }

    public JFrame getFrame() {
        return this;
    }

    public Font getDefaultFont() {
        return UIManager.getFont("Label.font");
    }

    public ISButton getButton(String name) {
        ISButton[] buttons = { back, next, cancel };
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getName().equals(name)) {
                return buttons[i];
            }
        }
        return null;
    }

    /** Shows the panel in the window in place of the one before. */
    public void showPanel(Component panel) {
        panelHolder.removeAll();
        panelHolder.add(panel, BorderLayout.CENTER);
        panelHolder.revalidate();
        panelHolder.repaint();
    }

    public void displayUserMessage(String title, String message, int type) {
        JOptionPane.showMessageDialog(this, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public UserInputRequest userInputRequested(UserInputRequest request) {
        JOptionPane pane = new JOptionPane(request.getMessage(), JOptionPane.QUESTION_MESSAGE,
                JOptionPane.DEFAULT_OPTION, null, request.getOptions(), request.getDefault()) {
            public int getMaxCharactersPerLineCount() {
                return 80;
            }
        };
        pane.createDialog(this, request.getTitle()).setVisible(true);
        // the option object chosen; closing the dialog chooses the default
        request.setResponse(java.util.Arrays.asList(request.getOptions()).contains(pane.getValue())
                ? pane.getValue() : request.getDefault());
        return request;
    }
}
