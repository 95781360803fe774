/* Stand-in for the installer framework (a host program no registry serves), not part of the product. */
package com.installshield.ui.controls.swing;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The feature panel's control: a check box for each feature of the product whose "visible" is not
 * false. Ticking or clearing one calls setBeanActive; the boxes show the features' "active"
 * ("activeForUninstall" when the sequence is not 1, install) as read by resetCachedValues.
 */
public class SwingFeatureControl extends JPanel {
    protected WizardServices wizardServices;
    private int sequence;
    private final Map boxes = new LinkedHashMap();

    /** Called by the panel that shows the control, before it is shown. */
    public void initialize(WizardServices services, int sequence) throws ServiceException {
        wizardServices = services;
        this.sequence = sequence;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        ProductService productService = (ProductService) services.getService("productService");
        ProductTreeIterator iter = ProductTreeIteratorFactory.createFeatureIterator(
                productService.getSoftwareObjectTree("/product.xml", new String[0]).getRoot());
        for (ProductBean bean = iter.getNext(iter.begin()); bean != iter.end(); bean = iter.getNext(bean)) {
            if ("false".equalsIgnoreCase(String.valueOf(bean.getProperty("visible")))) {
                continue;
            }
            final String beanId = bean.getBeanId();
            final JCheckBox box = new JCheckBox(beanId);
            box.setName(beanId);
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setBeanActive(beanId, box.isSelected());
                }
            });
            boxes.put(beanId, box);
            add(box);
        }
        resetCachedValues();
    }

    public int getSequence() {
        return sequence;
    }

    public void resetCachedValues() {
        String property = sequence == 1 ? "active" : "activeForUninstall";
        try {
            ProductService productService = (ProductService) wizardServices.getService("productService");
            for (Iterator it = boxes.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                Object value = productService.getProductBeanProperty("/product.xml", (String) entry.getKey(), property);
                ((JCheckBox) entry.getValue()).setSelected(Boolean.valueOf(String.valueOf(value)).booleanValue());
            }
        } catch (ServiceException e) {
            wizardServices.logEvent(this, "err", e);
        }
    }

    /** Called when the user ticks or clears a feature; this stand-in writes nothing. */
    protected void setBeanActive(String beanId, boolean on) {
    }
}
