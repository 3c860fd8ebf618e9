/*
 * Panel for generating bean info: a table backed by the controller's bean-info model, a generate
 * button with a serializable option, and four icon browse fields. The constructor creates the
 * components, lays them out and sets up a file chooser; initialize must then bind the controller,
 * the table model and the stored icon names. Generate pushes the four icon names to the controller
 * in field order and then starts generation. Each browse action opens the shared chooser and
 * writes the chosen file's name into the matching field.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.info.JBuilderInfo;
import com.borland.primetime.util.Strings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class BeanInfoIconPage extends JPanel implements ActionListener {
    private BeanInfoController controller;
    private JButton generateButton = new JButton(ResourceStrings.getString(56));
    private JCheckBox serializableCheckBox;
    private JTable beanInfoTable;
    private JLabel statusLabel;
    private BeanInfoPage.BrowseField firstIconField;
    private BeanInfoPage.BrowseField secondIconField;
    private BeanInfoPage.BrowseField thirdIconField;
    private BeanInfoPage.BrowseField fourthIconField;
    /**
     * One chooser is reused for all four fields, so it keeps the directory of the previous pick.
     */
    private JFileChooser fileChooser;
    private File selectedFile;

    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == generateButton) {
            // The array order first to fourth matches the indices initialize reads from
            // getIconNames, so names round-trip to the same fields.
            controller.setIconNames(new String[] {firstIconField.getText(), secondIconField.getText(), thirdIconField.getText(), fourthIconField.getText()});
            controller.generateBeanInfo(serializableCheckBox.isSelected());
        } else if (source == firstIconField.getSource()) {
            chooseIcon(1);
        } else if (source == secondIconField.getSource()) {
            chooseIcon(2);
        } else if (source == thirdIconField.getSource()) {
            chooseIcon(3);
        } else if (source == fourthIconField.getSource()) {
            chooseIcon(4);
        }
    }

    /**
     * Cancelling the chooser changes nothing. Only the file name is stored, not the path, so
     * choosing "C:\images\bean16.gif" puts "bean16.gif" in the field; an n outside 1 to 4 updates
     * no field.
     */
    private void chooseIcon(int n) {
        int fileOption = fileChooser.showOpenDialog(this);
        if (fileOption == JFileChooser.APPROVE_OPTION) {
            selectedFile = fileChooser.getSelectedFile();
            String selectedPath = selectedFile.getAbsolutePath();
            String selectedName = selectedFile.getName();
            String copyPath = selectedPath;
            // A file that does not exist shows an error in the status label and leaves the field
            // unchanged.
            if (! selectedFile.exists()) {
                statusLabel.setText(Strings.format(ResourceStrings.getString(55), selectedPath));
                return;
            }
            if (new File(copyPath).exists() && !copyPath.equalsIgnoreCase(selectedPath)) {
                statusLabel.setText(Strings.format(ResourceStrings.getString(54), copyPath));
                return;
            }
            // A successful pick clears any earlier error message.
            statusLabel.setText("");
            switch (n) {
                case 1:
                    firstIconField.setText(selectedName);
                    break;
                case 2:
                    secondIconField.setText(selectedName);
                    break;
                case 3:
                    thirdIconField.setText(selectedName);
                    break;
                case 4:
                    fourthIconField.setText(selectedName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Column 1 gets a preferred width of 50 and every other column 100, before the columns are
     * fitted to the table width. Removing the cell editors and disabling reordering keep the table
     * read-only in layout and column order.
     */
    public void initialize(BeanInfoController controller) {
        this.controller = controller;
        beanInfoTable.setModel(controller.getBeanInfoModel());
        TableColumnModel tcm = beanInfoTable.getColumnModel();
        for (int i = 0; i < tcm.getColumnCount(); i++) {
            TableColumn col = tcm.getColumn(i);
            switch (i) {
                case 1:
                    col.setPreferredWidth(50);
                    break;
                default:
                    col.setPreferredWidth(100);
                    break;
            }
            col.setCellEditor(null);
        }
        beanInfoTable.setColumnModel(tcm);
        beanInfoTable.getTableHeader().setReorderingAllowed(false);
        beanInfoTable.sizeColumnsToFit(-1);

        // The controller must return at least four icon names, one per field.
        String[] iconNames = controller.getIconNames();
        firstIconField.setText(iconNames[0]);
        secondIconField.setText(iconNames[1]);
        thirdIconField.setText(iconNames[2]);
        fourthIconField.setText(iconNames[3]);
    }

    private JComponent createIconPanel() {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(ResourceStrings.getString(59));
        JPanel iconPanel = new JPanel();
        iconPanel.setBorder(titledBorder);
        iconPanel.setLayout(new GridBagLayout());
        // Without the pro feature the fields are disabled, but their listeners are still attached
        // below.
        if (! JBuilderInfo.isProEnabled()) {
            firstIconField.setEnabled(false);
            secondIconField.setEnabled(false);
            thirdIconField.setEnabled(false);
            fourthIconField.setEnabled(false);
        }
        // The fields form a 2x2 grid: first and second on the top row, third and fourth below.
        iconPanel.add(firstIconField, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        iconPanel.add(thirdIconField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 4, 4), 0, 0));
        iconPanel.add(secondIconField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        iconPanel.add(fourthIconField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 4, 4), 0, 0));

        firstIconField.addActionListener(this);
        secondIconField.addActionListener(this);
        thirdIconField.addActionListener(this);
        fourthIconField.addActionListener(this);

        return iconPanel;
    }

    private JComponent createBrowsePanel() {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(ResourceStrings.getString(26));
        JPanel browsePanel = new JPanel();
        browsePanel.setBorder(titledBorder);
        browsePanel.setLayout(new BorderLayout());
        JLabel fileLabel = new JLabel(ResourceStrings.getString(27));
        JTextField input = new JTextField();
        JButton browseButton = new JButton(ResourceStrings.getString(57));
        browsePanel.add(fileLabel, BorderLayout.WEST);
        browsePanel.add(input, BorderLayout.CENTER);
        browsePanel.add(browseButton, BorderLayout.EAST);

        return browsePanel;
    }

    /**
     * Generate, the serializable box and the table are gated on the pro feature check. The table's
     * scroll pane is the only row that grows vertically.
     */
    private void buildLayout() throws Exception {
        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JScrollPane scrollPane = new JScrollPane(beanInfoTable);
        JPanel tablePanel = new JPanel(new BorderLayout());
        generateButton.setEnabled(JBuilderInfo.isProEnabled());
        // Keeping generate from becoming the default button stops Enter from starting generation.
        generateButton.setDefaultCapable(false);
        generateButton.addActionListener(this);
        // The serializable option always starts unchecked here, independent of controller state.
        serializableCheckBox.setSelected(false);
        serializableCheckBox.setEnabled(JBuilderInfo.isProEnabled());
        beanInfoTable.setEnabled(JBuilderInfo.isProEnabled());
        topPanel.add(generateButton);
        topPanel.add(serializableCheckBox);

        tablePanel.add(scrollPane, BorderLayout.CENTER);

        JComponent bottomPanel = createIconPanel();

        this.setLayout(new GridBagLayout());
        this.add(topPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 4, 8), 0, 0));
        this.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 8, 4, 8), 0, 0));
        this.add(bottomPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 8, 4, 8), 0, 0));
        this.add(statusLabel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 8, 8, 8), 0, 0));
    }

    public String getPageName() {
        return ResourceStrings.getString(8);
    }

    /**
     * The components must exist before buildLayout and createIconPanel use them; layout errors are
     * printed and construction continues, so the file chooser is still created.
     */
    public BeanInfoIconPage() {
        serializableCheckBox = new JCheckBox(ResourceStrings.getString(4));
        beanInfoTable = new BeanInfoTable(null);
        statusLabel = new JLabel();
        firstIconField = new BeanInfoPage.BrowseField(null, ResourceStrings.getString(60));
        secondIconField = new BeanInfoPage.BrowseField(null, ResourceStrings.getString(61));
        thirdIconField = new BeanInfoPage.BrowseField(null, ResourceStrings.getString(62));
        fourthIconField = new BeanInfoPage.BrowseField(null, ResourceStrings.getString(63));
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(ResourceStrings.getString(15));
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setFileFilter(new BeanInfoFileFilter());
    }
}
