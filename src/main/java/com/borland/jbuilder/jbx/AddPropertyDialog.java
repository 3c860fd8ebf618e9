/*
 * Modal dialog that collects a new bean property (name, type, accessors, binding and editor
 * details) and hands it to the controller as a PropertyInfo. The constructor builds the UI,
 * applies defaults and packs. OK and Add Another both run validateInput and then
 * buildPropertyInfo, in that order. validateInput sets overrideConfirmed, which buildPropertyInfo
 * passes on. Add Another then clears the name-related fields and keeps the dialog open for the
 * next entry. Typing in the name field mirrors its text into the display-name and description
 * fields through the document listener.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.ide.PackageBrowserTree;
import com.borland.jbuilder.jot.JotNames;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;
import com.borland.primetime.util.ImageLoader;
import com.borland.primetime.util.Strings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Introspector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class AddPropertyDialog extends DefaultDialog implements ItemListener, DocumentListener,  ActionListener {

    /**
     * Supplies the project, type resolution, existing-property lookup and editor names, and
     * receives each finished property through addProperty.
     */
    private BeanInfoController controller;
    private JLabel nameLabel = new JLabel(ResourceStrings.getString(116));
    private JTextField nameField = new JTextField();
    private JLabel typeLabel = new JLabel(ResourceStrings.getString(137));
    private JTextField typeField = new JTextField();
    private JButton browseButton = new JButton();
    private JLabel boundLabel = new JLabel(ResourceStrings.getString(13));
    private JComboBox boundCombo = new JComboBox();
    private JCheckBox readMethodCheckBox = new JCheckBox();
    private JCheckBox writeMethodCheckBox = new JCheckBox();
    private JCheckBox exposedCheckBox = new JCheckBox();
    private JLabel displayNameLabel = new JLabel(ResourceStrings.getString(32));
    private JTextField displayNameField = new JTextField();
    private JLabel descriptionLabel = new JLabel(ResourceStrings.getString(30));
    private JTextField descriptionField = new JTextField();
    private JLabel propertyEditorLabel = new JLabel(ResourceStrings.getString(37));
    private JComboBox propertyEditorCombo = new JComboBox();

    private JButton okButton = new JButton(ResourceStrings.getString(102));
    private JButton cancelButton = new JButton(ResourceStrings.getString(16));
    private JButton helpButton = new JButton(ResourceStrings.getString(58));
    private JButton addAnotherButton = new JButton(ResourceStrings.getString(5));

    /**
     * Cleared at the start of every validateInput and set only when the user agrees to override an
     * inherited property of the same type; buildPropertyInfo forwards it unchanged.
     */
    private boolean overrideConfirmed = false;

    /**
     * Keeps the enabled state of dependent controls in step with the two checkboxes; nothing else
     * is disabled by these checkboxes.
     */
    public void itemStateChanged(ItemEvent event) {
        // if no write method, you cannot supply a bindable/constrained value
        if (event.getSource() == writeMethodCheckBox) {
            boolean writeMethod = writeMethodCheckBox.isSelected();
            boundLabel.setEnabled(writeMethod);
            boundCombo.setEnabled(writeMethod);
            if (! writeMethod) {
                // Forcing index 0 means buildPropertyInfo records a property without a writer as
                // neither bound nor constrained.
                boundCombo.setSelectedIndex(0);
            }
        }
        // When not exposed, buildPropertyInfo ignores these fields anyway, so disabling them only
        // stops edits that would be discarded.
        if (event.getSource() == exposedCheckBox) {
            boolean expo = exposedCheckBox.isSelected();
            displayNameLabel.setEnabled(expo);
            displayNameField.setEnabled(expo);
            descriptionLabel.setEnabled(expo);
            descriptionField.setEnabled(expo);
            propertyEditorLabel.setEnabled(expo);
            propertyEditorCombo.setEnabled(expo);
        }
    }

    /**
     * Swing fires this for attribute changes, not text edits, so the plain name field needs no
     * handling here.
     */
    public void changedUpdate (DocumentEvent e) {
    }

    public void removeUpdate (DocumentEvent e) {
        // Every deletion overwrites both mirrored fields with the whole name text, so manual edits
        // to them are lost whenever the name changes again.
        syncDisplayFields();
    }

    public void insertUpdate (DocumentEvent e) {
        syncDisplayFields();
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == browseButton) {
            browseClass();
        } else if (event.getSource() == okButton) {
            // An empty name makes OK act like Cancel: nothing is validated or added.
            if (nameField.getText().length() == 0) {
                closeDialog();
            } else if (validateInput()) {
                buildPropertyInfo();
                closeDialog();
            }
        } else if (event.getSource() == cancelButton) {
            closeDialog();
        } else if (event.getSource() == helpButton) {
            doHelp();
        } else if (event.getSource() == addAnotherButton) {
            // The dialog stays open here; after a successful add only the name-related fields are
            // cleared and focus returns to the name.
            if (validateInput()) {
                buildPropertyInfo();
                resetFields();
                nameField.requestFocus();
            }
        }
    }

    /**
     * Enforces a minimum width of 450 and leaves the height as computed; a packed width of 380
     * becomes 450, while 520 stays 520.
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        if (dim.width < 450) {
            dim.width = 450;
        }
        return dim;
    }

    /**
     * Copies the raw text, not the decapitalized form, so typing "Color" shows "Color" here while
     * the stored property name becomes "color".
     */
    private void syncDisplayFields() {
        String propName = nameField.getText();
        displayNameField.setText(propName);
        descriptionField.setText(propName);
    }

    protected void doHelp() {
        JBuilderHelp.TOPIC_DNewProperty.show(this);
    }

    protected void closeDialog() {
        this.setVisible(false);
        dispose();
    }

    /**
     * A null or empty result, as when the browser is cancelled, leaves the type field unchanged;
     * select(0, 0) removes any selection from the new text.
     */
    protected void browseClass() {
        String className = PackageBrowserTree.browseClass(
            controller.getProject(), this,
            ResourceStrings.getString(128), null);
        if (className != null && className.length() > 0) {
            typeField.setText(className);
            typeField.select(0, 0);
        }
    }

    /** build property info for newly-added property */
    private void buildPropertyInfo() {
        // Assumes validateInput has just returned true for the current field values.
        PropertyInfo prop = new PropertyInfo();
        prop.inherited = false;
        // Introspector.decapitalize lowercases only the first letter, and only when the second
        // letter is not upper case: "Size" becomes "size", while "URL" stays "URL".
        prop.name = Introspector.decapitalize(nameField.getText());
        prop.type = controller.getFullType(typeField.getText());
        // The reader name depends on both name and type, and the writer name only on the name; an
        // unchecked box leaves the method null.
        prop.readMethod = readMethodCheckBox.isSelected() ? PropertyUtils.makeReaderName(prop.name,
            prop.type) : null;
        prop.writeMethod = writeMethodCheckBox.isSelected() ? PropertyUtils.makeWriterName(prop.name) : null;
        // The index maps to 0 for neither, 1 for bound only, and 2 for bound and constrained, so
        // constrained always implies bound. Any other index leaves both flags at PropertyInfo's
        // defaults.
        switch (boundCombo.getSelectedIndex()) {
            case 0:
                prop.bound = false;
                prop.constrained = false;
                break;
            case 1:
                prop.bound = true;
                prop.constrained = false;
                break;
            case 2:
                prop.bound = true;
                prop.constrained = true;
                break;
        }
        prop.exposed = exposedCheckBox.isSelected();
        // A property that is not exposed keeps default display name, description and editor; when
        // exposed, the editor combo must have a selection for toString to be called on it.
        if (prop.exposed) {
            prop.displayName = displayNameField.getText();
            prop.description = descriptionField.getText();
            prop.propertyEditorClass = propertyEditorCombo.getSelectedItem().toString();
        }
        controller.addProperty(prop, overrideConfirmed);
    }

    /**
     * Checks run in a fixed order: name identifier, non-empty type, class-name syntax,
     * resolvability, then clash with an existing property. Each failure notifies the user, selects
     * and focuses a field, and returns false.
     */
    private boolean validateInput() {
        overrideConfirmed = false;
        // name is valid?
        String propName = nameField.getText();
        // The name is validated in the same decapitalized form that buildPropertyInfo stores and
        // that getPropertyInfo is queried with.
        propName = Introspector.decapitalize(propName);
        if (! JotNames.isValidIdentifier(propName)) {
            BeanInfoController.notifyUser(Strings.format(ResourceStrings.getString(79), propName));
            nameField.selectAll();
            nameField.requestFocus();
            return false;
        }
        // check arrays
        String typeString = typeField.getText();
        // Strips every trailing "[]" pair so array types are checked by their element type:
        // "int[][]" is checked as "int", and a bare "[]" becomes empty and fails the next check.
        while (typeString.endsWith("[]")) {
            typeString = typeString.substring(0, typeString.length() - 2);
        }

        // type not declared?
        if (typeString.length() == 0) {
            BeanInfoController.notifyUser(ResourceStrings.getString(98));
            typeField.selectAll();
            typeField.requestFocus();
            return false;
        }
        // type is valid class name?
        if (! (JotNames.isValidClassName(typeString) || controller.isPrimitiveType(typeString))) {
            BeanInfoController.notifyUser(Strings.format(ResourceStrings.getString(82), typeString));
            typeField.selectAll();
            typeField.requestFocus();
            return false;
        }
        // type exists and can be resolved?
        if (! controller.typeExists(typeString)) {
            BeanInfoController.notifyUser(Strings.format(ResourceStrings.getString(17), typeString));
            typeField.selectAll();
            typeField.requestFocus();
            return false;
        }
        // property already exists?
        PropertyInfo sameName = controller.getPropertyInfo(propName);
        if (sameName != null) {
            // inherited - offer to override it
            if (sameName.inherited) {
                // This comparison uses the full type of the original text, brackets included, not
                // the stripped element type checked above.
                String type = controller.getFullType(typeField.getText());
                // same type?
                if (! sameName.type.equals(type)) {
                    BeanInfoController.notifyUser(Strings.format(ResourceStrings.getString(114), propName));
                    nameField.selectAll();
                    typeField.requestFocus();
                    return false;
                }
                // Declining returns false without moving focus or changing any field, so the user
                // can edit and retry.
                if (BeanInfoController.checkWithUser(Strings.format(ResourceStrings.getString(115), propName))) {
                    overrideConfirmed = true;
                    return true;
                } else {
                    return false;
                }
            } else {  // not inherited - simple no-go
                BeanInfoController.notifyUser(Strings.format(ResourceStrings.getString(113), propName));
                nameField.selectAll();
                nameField.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Lays out the property panel, the editor panel and the button strip in one column; only the
     * two panels take extra height. Listeners are registered last, once every component exists.
     */
    private void buildUI() {
        Image browseImage = ImageLoader.loadFromResource("dotdotdot.gif", this, this.getClass());
        browseButton.setIcon(new ImageIcon(browseImage));
        readMethodCheckBox.setText(ResourceStrings.getString(118));
        writeMethodCheckBox.setText(ResourceStrings.getString(138));
        exposedCheckBox.setText(ResourceStrings.getString(52));
        // The combo's index positions are read by the switch in buildPropertyInfo and by
        // itemStateChanged, which resets to index 0.
        boundCombo.setModel(new DefaultComboBoxModel(BeanInfoController.defaultBindings));

        // Requires the controller to be set before buildUI runs.
        propertyEditorCombo.setModel(new DefaultComboBoxModel(controller.getEditorStrings()));

        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(112)));
        JPanel typePanel = new JPanel(new BorderLayout());
        typePanel.add(typeField, BorderLayout.CENTER);
        typePanel.add(browseButton, BorderLayout.EAST);
        mainPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        mainPanel.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        mainPanel.add(typeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        mainPanel.add(typePanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        // A spacer fills column 0 so the checkboxes line up under the text fields in column 1.
        mainPanel.add(new SpacerComponent(), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        mainPanel.add(readMethodCheckBox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        mainPanel.add(writeMethodCheckBox, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        mainPanel.add(boundLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        mainPanel.add(boundCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));

        JPanel editorPanel = new JPanel(new GridBagLayout());
        editorPanel.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(7)));
        editorPanel.add(new SpacerComponent(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        editorPanel.add(exposedCheckBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        editorPanel.add(displayNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        editorPanel.add(displayNameField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        editorPanel.add(descriptionLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        editorPanel.add(descriptionField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        editorPanel.add(propertyEditorLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        editorPanel.add(propertyEditorCombo, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));

        ButtonStrip buttonStrip = new ButtonStrip();
        buttonStrip.add(okButton);
        buttonStrip.add(cancelButton);
        buttonStrip.add(helpButton);
        buttonStrip.add(addAnotherButton);

        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 8, 4, 8), 0, 0));
        getContentPane().add(editorPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 8, 4, 8), 0, 0));
        getContentPane().add(buttonStrip, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0));

        nameField.getDocument().addDocumentListener(this);
        writeMethodCheckBox.addItemListener(this);
        exposedCheckBox.addItemListener(this);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        addAnotherButton.addActionListener(this);
        browseButton.addActionListener(this);
        // Enter triggers Add Another rather than OK, so pressing Enter adds the property and keeps
        // the dialog open.
        this.setDefaultButton(addAnotherButton);
        this.setCancelButton(cancelButton);
        this.setHelpButton(helpButton);
    }

    /** return all but type cleared */
    private void resetFields() {
        nameField.setText("");
        displayNameField.setText("");
        descriptionField.setText("");
        propertyEditorCombo.setSelectedItem(PropertyUtils.defaultEditorString);
    }

    /** reset all the fields used to edit */
    private void setDefaults() {
        typeField.setText("String");
        boundCombo.setSelectedIndex(0);
        readMethodCheckBox.setSelected(true);
        writeMethodCheckBox.setSelected(true);
        // default is to show a property editor
        exposedCheckBox.setSelected(true);
        displayNameLabel.setEnabled(true);
        displayNameField.setEnabled(true);
        descriptionLabel.setEnabled(true);
        descriptionField.setEnabled(true);
        propertyEditorLabel.setEnabled(true);
        propertyEditorCombo.setEnabled(true);
        resetFields();
    }

    /**
     * The controller must be assigned before buildUI, which reads editor names from it.
     * setDefaults must follow buildUI so the models and listeners exist. pack comes last so the
     * size reflects the defaults and the 450 minimum width.
     */
    public AddPropertyDialog(Component parent, BeanInfoController ctrl) {
        super(parent, ResourceStrings.getString(92), true);
        this.controller = ctrl;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        buildUI();
        setDefaults();
        pack();
    }
}
