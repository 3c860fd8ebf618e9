/*
 * Panel that shows the bean's name, package and superclass and offers a serialization option
 * backed by the controller. The constructor builds the layout without a controller; initialize
 * must then be called to fill the labels and set the checkbox from controller state. After that,
 * toggling the checkbox calls supportSerialization on the controller, and deselecting asks for
 * confirmation first. setText shows a message along the bottom edge.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.info.JBuilderInfo;
import com.borland.primetime.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class BeanInfoGeneralPage extends JPanel implements ItemListener {
    private BeanInfoController controller;
    private JLabel beanNameLabel = new JLabel();
    private JLabel packageNameLabel = new JLabel();
    private JLabel superNameLabel = new JLabel();
    private JCheckBox coreOnlyCheckBox = new JCheckBox();
    private JCheckBox serializableCheckBox = new JCheckBox();
    private JLabel messageLabel = new JLabel();
    private static String useCoreOnlyKey = "useCoreOnly";

    /**
     * Selecting calls supportSerialization(true) at once. Deselecting asks the user first; if they
     * decline, the box is reselected, which fires a SELECTED event and so calls
     * supportSerialization(true) again.
     */
    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == serializableCheckBox) {
            if (event.getStateChange() == ItemEvent.SELECTED) {
                controller.supportSerialization(true);
            } else if (event.getStateChange() == ItemEvent.DESELECTED) {
                if (BeanInfoController.checkWithUser(ResourceStrings.getString(20))) {
                    controller.supportSerialization(false);
                } else {
                    serializableCheckBox.setSelected(true);
                }
            }
        }
    }

    public void initialize(BeanInfoController controller) {
        this.controller = controller;
        beanNameLabel.setText(controller.getBeanName());
        packageNameLabel.setText(controller.getPackageName());
        superNameLabel.setText(controller.getSuperName());
        // The listener is detached while restoring the controller's state, so loading a
        // non-serializable bean neither prompts the user nor calls supportSerialization.
        serializableCheckBox.removeItemListener(this);
        serializableCheckBox.setSelected(controller.isSerializable());
        serializableCheckBox.addItemListener(this);
    }

    private JComponent createOptionsPanel() {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(ResourceStrings.getString(129));
        JPanel optionsPanel = new JPanel();
        optionsPanel.setBorder(titledBorder);
        optionsPanel.setLayout(new GridBagLayout());
        // Both option checkboxes are usable only when the pro feature check passes; only the
        // serializable box is placed in the panel.
        coreOnlyCheckBox.setEnabled(JBuilderInfo.isProEnabled());
        coreOnlyCheckBox.setLabel(ResourceStrings.getString(103));
        serializableCheckBox.setLabel(ResourceStrings.getString(134));
        // Attached here during construction, before initialize has supplied a controller.
        serializableCheckBox.addItemListener(this);
        serializableCheckBox.setEnabled(JBuilderInfo.isProEnabled());
        optionsPanel.add(serializableCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 4, 4), 0, 0));

        return optionsPanel;
    }

    /**
     * Two-column grid of fixed captions and value labels that initialize fills; the last row has a
     * larger bottom inset to pad the border.
     */
    private JComponent createInfoPanel() {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(ResourceStrings.getString(6));
        JPanel infopanel = new JPanel();
        infopanel.setBorder(titledBorder);
        infopanel.setLayout(new GridBagLayout());
        JLabel beanLabel = new JLabel(ResourceStrings.getString(9));
        JLabel pkgLabel = new JLabel(ResourceStrings.getString(110));
        JLabel superLabel = new JLabel(ResourceStrings.getString(132));

        infopanel.add(beanLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        infopanel.add(beanNameLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        infopanel.add(pkgLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        infopanel.add(packageNameLabel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        infopanel.add(superLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 4, 4), 0, 0));
        infopanel.add(superNameLabel, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 4, 4), 0, 0));

        return infopanel;
    }

    /**
     * The info panel stretches horizontally beside the fixed-size image, and the options panel
     * spans both columns beneath them; the whole block sits at the top, with the message label at
     * the bottom.
     */
    private void buildLayout() throws Exception {
        this.setLayout(new BorderLayout());
        JPanel northPanel = new JPanel(new GridBagLayout());
        Image image = ImageLoader.loadFromResource("BeansExpress.gif", this);
        // Waits on the image before wrapping it in an icon, so the label has the image's size when
        // the layout is computed.
        ImageLoader.waitForImage(image, this);
        JLabel imageLabel = new JLabel(new ImageIcon(image));

        northPanel.add(createInfoPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 4, 4), 0, 0));
        northPanel.add(imageLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 4, 4, 8), 0, 0));
        northPanel.add(createOptionsPanel(), new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 8, 8, 8), 0, 0));
        this.add(northPanel, BorderLayout.NORTH);
        this.add(messageLabel, BorderLayout.SOUTH);
    }

    public void setText(String txt) {
        messageLabel.setText(txt);
    }

    public String getPageName() {
        return ResourceStrings.getString(104);
    }

    /**
     * Layout failures are only printed, which leaves the panel partly built but still constructed.
     */
    public BeanInfoGeneralPage() {
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
