/*
 * Collects a name for a new property editor and one of four editor kinds, each with its own input
 * card: a one-column string list, a two-column tag table, a three-column integer tag table, or a
 * custom class name with a check box. The editorTypes strings are both the combo items and the
 * CardLayout keys, so combo index n shows card n, and validateInput and generateEditor switch on
 * that same index. OK checks the editor name as an identifier, then the selected card's data, then
 * asks the BeanInfoController to approve the editor name. Only after all of these pass does it
 * hand the card's data to the matching controller method and close.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.jot.JotNames;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

class NewPropertyEditorDialog
	extends DefaultDialog
	implements ActionListener
{

	private JLabel			editorNameLabel = new JLabel(ResourceStrings.getString(38));
	private JTextField	editorNameField = new JTextField();
	private JLabel			editorTypeLabel = new JLabel(ResourceStrings.getString(44));
	private JComboBox		editorTypeCombo = new JComboBox();

	/**
	 * Each card has its own Add and Remove pair, and actionPerformed tells all six buttons apart
	 * by identity.
	 */
	private JButton		addStringListButton = new JButton(ResourceStrings.getString(1));
	private JButton		removeStringListButton = new JButton(ResourceStrings.getString(119));

	private JButton		addStringTagButton = new JButton(ResourceStrings.getString(1));
	private JButton		removeStringTagButton = new JButton(ResourceStrings.getString(119));

	private JButton		addIntegerTagButton = new JButton(ResourceStrings.getString(1));
	private JButton		removeIntegerTagButton = new JButton(ResourceStrings.getString(119));

	/**
	 * These tables get their models in the matching create*Panel methods during buildLayout.
	 */
	private JTable		stringListTable = new JTable();
	private JTable		stringTagTable = new JTable();
	private JTable		integerTagTable = new JTable();

	private JLabel	    customClassLabel = new JLabel(ResourceStrings.getString(24));
	private JTextField 	customClassField = new JTextField();
	private JCheckBox 	customCheckBox = new JCheckBox(ResourceStrings.getString(133));

	private JButton		okButton = new JButton(ResourceStrings.getString(102));
	private JButton		cancelButton = new JButton(ResourceStrings.getString(16));
	private JButton		helpButton = new JButton(ResourceStrings.getString(58));

	/**
	 * Holds one card per editor kind, keyed by the editorTypes strings, and shows one at a time.
	 */
	private JPanel			cardPanel = new JPanel();
	private CardLayout		cardLayout = new CardLayout();

	/**
	 * Null until buildLayout runs the create*Panel methods; generateEditor passes their row
	 * vectors to the controller.
	 */
	private DefaultTableModel   integerTagModel;
	private DefaultTableModel   stringTagModel;
	private DefaultTableModel   stringListModel;

	/**
	 * One counter per table, each starting at 1 and never lowered, so defaults in one table do not
	 * move another table's numbering.
	 */
	private int 		stringListCounter = 1;
	private int 		stringTagCounter = 1;
	private int 		integerTagCounter = 1;

	private BeanInfoController generator;

	// Combo box entries, also used as the card names of the editor panels
	private static final String[] editorTypes =
	{
		ResourceStrings.getString(40),
		ResourceStrings.getString(41),
		ResourceStrings.getString(42),
		ResourceStrings.getString(43)
	};

	public void actionPerformed(ActionEvent event){
		// For the combo, the selected index picks a string from editorTypes, and buildLayout added
		// a card under that same key.
		if (event.getSource()==editorTypeCombo)
			cardLayout.show(cardPanel, editorTypes[editorTypeCombo.getSelectedIndex()]);
		else if (event.getSource()==addStringListButton)
			addStringListItem();
		else if (event.getSource()==removeStringListButton)
			removeStringListItem();
		else if (event.getSource()==addStringTagButton)
			addStringTag();
		else if (event.getSource()==removeStringTagButton)
			removeStringTag();
		else if (event.getSource()==addIntegerTagButton)
			addIntegerTag();
		else if (event.getSource()==removeIntegerTagButton)
			removeIntegerTag();
		else if (event.getSource()==okButton){
	    // If a check fails, the dialog stays open with focus on the field or row that failed.
	    if (validateInput()){
	      generateEditor();
				closeDialog();
	    }
		}
		else if (event.getSource()==cancelButton)
			closeDialog();
		else if (event.getSource()==helpButton)
			doHelp();
	}

	/**
	 * Width has a floor of 480 while height is always 420, e.g. 500 by 300 becomes 500 by 420 and
	 * 400 by 600 becomes 480 by 420.
	 */
	public Dimension getPreferredSize(){
 		Dimension result = super.getPreferredSize();
 		if (result.width<480)
 			result.width = 480;
 		result.height = 420;
		return result;
	}

	protected void doHelp(){
		JBuilderHelp.TOPIC_DNewPropertyEditor.show(this);
	}

	protected void closeDialog(){
		setVisible(false);
		dispose();
	}


	/**
	 * Case numbers follow the card order in buildLayout: list, string tags, integer tags, custom.
	 * Table kinds pass the model's rows, each a Vector of cell values in column order; the custom
	 * kind passes the class name and the check box state.
	 */
	private void generateEditor(){
		switch(editorTypeCombo.getSelectedIndex()){
		case 0:
      generator.generateStringListEditor(editorNameField.getText(),
                stringListModel.getDataVector());
			break;
		case 1:
      generator.generateStringTagEditor(editorNameField.getText(),
                stringTagModel.getDataVector());
			break;
		case 2:
			generator.generateIntegerTagEditor(editorNameField.getText(),
			          integerTagModel.getDataVector());
			break;
		case 3:
			generator.generateCustomEditor(editorNameField.getText(),
			          customClassField.getText(),
								customCheckBox.isSelected());
			break;
		}
	}

  /**
   * The custom class name must be an identifier and must differ from the editor name, e.g. both
   * set to ColorEditor is rejected. The controller then checks the class name, and validateInput
   * later checks the editor name too, so this kind is approved by the controller twice.
   */
  private boolean validateCustomEditor(){
    String editorName = editorNameField.getText();
    String className = customClassField.getText();
    if (!JotNames.isValidIdentifier(className)){
      BeanInfoController.notifyUser(ResourceStrings.getString(73));
      customClassField.selectAll();
      customClassField.requestFocus();
      return false;
    }
    if (editorName.equals(className)){
      BeanInfoController.notifyUser(ResourceStrings.getString(94));
      customClassField.selectAll();
      customClassField.requestFocus();
      return false;
    }
    return generator.testGenerateEditor(className);
  }

  /**
   * Checks one column at a time, so an empty name cell in any row is reported before an empty cell
   * in column 1 or 2. For example, if row 0 has an empty column 2 and row 1 has an empty column 0,
   * row 1 is selected with the column-0 message.
   */
  private boolean validateIntegerTags(){
		stopEditing(integerTagTable);
		for (int i=0 ; i<integerTagModel.getRowCount() ; i++){
      // Only empty text fails; a non-empty cell passes whatever it holds, since nothing here
      // parses the value column as a number.
      if(integerTagModel.getValueAt(i, 0).toString().length()==0){
        BeanInfoController.notifyUser(ResourceStrings.getString(80));
				integerTagTable.setRowSelectionInterval(i,i);
		    integerTagTable.requestFocus();
        return false;
      }
    }
		for (int i=0 ; i<integerTagModel.getRowCount() ; i++){
      if(integerTagModel.getValueAt(i, 1).toString().length()==0){
        BeanInfoController.notifyUser(ResourceStrings.getString(77));
				integerTagTable.setRowSelectionInterval(i,i);
		    integerTagTable.requestFocus();
        return false;
      }
    }
		for (int i=0 ; i<integerTagModel.getRowCount() ; i++){
      if(integerTagModel.getValueAt(i, 2).toString().length()==0){
        BeanInfoController.notifyUser(ResourceStrings.getString(78));
				integerTagTable.setRowSelectionInterval(i,i);
		    integerTagTable.requestFocus();
        return false;
      }
    }
    return true;
	}

	/**
	 * Same column-by-column scheme over two columns; its two messages are the ones the integer
	 * table uses for its first and last columns.
	 */
	private boolean validateStringTags(){
		stopEditing(stringTagTable);
		for (int i=0 ; i<stringTagModel.getRowCount() ; i++){
      if(stringTagModel.getValueAt(i, 0).toString().length()==0){
        BeanInfoController.notifyUser(ResourceStrings.getString(80));
				stringTagTable.setRowSelectionInterval(i,i);
		    stringTagTable.requestFocus();
        return false;
      }
    }
  	for (int i=0 ; i<stringTagModel.getRowCount() ; i++){
      if(stringTagModel.getValueAt(i, 1).toString().length()==0){
        BeanInfoController.notifyUser(ResourceStrings.getString(78));
				stringTagTable.setRowSelectionInterval(i,i);
	      stringTagTable.requestFocus();
        return false;
      }
    }
    return true;
	}

	/**
	 * Every list entry must be non-empty; the first empty row is selected and reported.
	 */
	private boolean validateStringList(){
		stopEditing(stringListTable);
    for (int i=0 ; i<stringListModel.getRowCount() ; i++){
      if(stringListModel.getValueAt(i, 0).toString().length()==0){
        BeanInfoController.notifyUser(ResourceStrings.getString(81));
				stringListTable.setRowSelectionInterval(i,i);
  	    stringListTable.requestFocus();
        return false;
      }
    }
    return true;
	}

	/**
	 * The editor name is checked first for every kind; after that only the selected card is
	 * checked, and data on the other cards is ignored.
	 */
	private boolean validateInput(){
		if (!JotNames.isValidIdentifier(editorNameField.getText())){
      BeanInfoController.notifyUser(ResourceStrings.getString(74));
			editorNameField.selectAll();
			editorNameField.requestFocus();
			return false;
		}
		switch(editorTypeCombo.getSelectedIndex()){
		case 0:
			if (!validateStringList())
				return false;
			break;
		case 1:
			if (!validateStringTags())
				return false;
			break;
		case 2:
			if (!validateIntegerTags())
				return false;
			break;
		case 3:
			if (!validateCustomEditor())
				return false;
			break;
    }
		// Every local check passed, so the controller's answer for the editor name decides whether
		// OK goes ahead.
		return generator.testGenerateEditor(editorNameField.getText());
	}

	private void removeIntegerTag(){
		stopEditing(integerTagTable);
		// getSelectedRow returns -1 when nothing is selected, and the row-count test keeps
		// removeRow within the model.
		int index=integerTagTable.getSelectedRow();
		if ((index!=-1) && (index<integerTagModel.getRowCount()))
			integerTagModel.removeRow(index);
	}

	/**
	 * The row count before adding is the new row's index and also its default value, e.g. the
	 * third row gets value 2. Its last column starts empty, so validateIntegerTags rejects the row
	 * until the user fills it in.
	 */
	private void addIntegerTag(){
		stopEditing(integerTagTable);
		int index = integerTagModel.getRowCount();
		Vector data = new Vector();
		data.addElement(ResourceStrings.getString(88) + integerTagCounter++);
		data.addElement(Integer.toString(index));
		data.addElement("");
		integerTagModel.addRow(data);
		integerTagTable.setRowSelectionInterval(index, index);
	    integerTagTable.requestFocus();
	}

	private void removeStringTag(){
		stopEditing(stringTagTable);
		int index=stringTagTable.getSelectedRow();
		if ((index!=-1) && (index<stringTagModel.getRowCount()))
			stringTagModel.removeRow(index);
	}

	/**
	 * The second column starts empty, so validateStringTags rejects the new row until it is filled
	 * in.
	 */
	private void addStringTag(){
		stopEditing(stringTagTable);
		int index = stringTagModel.getRowCount();
		Vector data = new Vector();
		data.addElement(ResourceStrings.getString(88) + stringTagCounter++);
		data.addElement("");
		stringTagModel.addRow(data);
		stringTagTable.setRowSelectionInterval(index, index);
	    stringTagTable.requestFocus();
	}

	private void removeStringListItem(){
		stopEditing(stringListTable);
		int index=stringListTable.getSelectedRow();
		if ((index!=-1) && (index<stringListModel.getRowCount()))
			stringListModel.removeRow(index);
	}

	/**
	 * The new row's index equals the old row count, and that row is selected so the user can edit
	 * it at once.
	 */
	private void addStringListItem(){
		stopEditing(stringListTable);
		int index = stringListModel.getRowCount();
		Vector data = new Vector();
		data.addElement(ResourceStrings.getString(93) + stringListCounter++);
		stringListModel.addRow(data);
		stringListTable.setRowSelectionInterval(index, index);
	    stringListTable.requestFocus();
	}

	/**
	 * Three columns whose first and last headers reuse the strings used by the string tag table's
	 * two columns.
	 */
	private DefaultTableModel createIntegerTagModel(){
		DefaultTableModel result = new ThreeColumnTableModel(0,3);
 		Vector columnNames = new Vector();
		columnNames.addElement(ResourceStrings.getString(127));
		columnNames.addElement(ResourceStrings.getString(71));
		columnNames.addElement(ResourceStrings.getString(84));
		result.setColumnIdentifiers(columnNames);
		return result;
	}

	private DefaultTableModel createStringTagModel(){
		DefaultTableModel result = new TwoColumnTableModel(0,2);
 		Vector columnNames = new Vector();
		columnNames.addElement(ResourceStrings.getString(127));
		columnNames.addElement(ResourceStrings.getString(84));
		result.setColumnIdentifiers(columnNames);
		return result;
	}

	private DefaultTableModel createStringListModel(){
		DefaultTableModel result = new SingleColumnTableModel(0,1);
 		Vector columnNames = new Vector();
		columnNames.addElement(ResourceStrings.getString(131));
		result.setColumnIdentifiers(columnNames);
		return result;
	}

	// Commits any pending cell edit before the table model is read or changed
	private void stopEditing(JTable table){
		CellEditor editor = table.getCellEditor();
		if (editor!=null)
			editor.stopCellEditing();
	}

	/**
	 * The empty panel in row 2 has weighty 1 and takes up the spare height, so the field and check
	 * box stay at the top; the check box spans both columns.
	 */
	private JComponent createCustomPanel(){
		JPanel result = new JPanel(new GridBagLayout());
		result.add(customClassLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
		result.add(customClassField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
		result.add(customCheckBox,   new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 4, 4), 0, 0));
		result.add(new JPanel(),     new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 4, 4, 4), 0, 0));
		return result;
	}

	/**
	 * Creates and attaches integerTagModel and adds the button listeners, so it must run exactly
	 * once; running it again would make each click run its handler twice.
	 */
	private JComponent createIntegerTagPanel(){
		ButtonStrip buttonPanel = new ButtonStrip(0);
		buttonPanel.add(addIntegerTagButton);
		buttonPanel.add(removeIntegerTagButton);
		JScrollPane tablePanel = new JScrollPane(integerTagTable);
		integerTagModel = createIntegerTagModel();
		integerTagTable.setModel(integerTagModel);
		integerTagTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JPanel result = new JPanel(new GridBagLayout());
    result.add(buttonPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    result.add(tablePanel,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 4, 4, 4), 0, 0));

		addIntegerTagButton.addActionListener(this);
		removeIntegerTagButton.addActionListener(this);
		return result;
	}

	/**
	 * Same build as the integer tag card, but for stringTagModel and its two buttons.
	 */
	private JComponent createStringTagPanel(){
		ButtonStrip buttonPanel = new ButtonStrip(0);
		buttonPanel.add(addStringTagButton);
		buttonPanel.add(removeStringTagButton);
		JScrollPane tablePanel = new JScrollPane(stringTagTable);
		stringTagModel = createStringTagModel();
		stringTagTable.setModel(stringTagModel);
		stringTagTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JPanel result = new JPanel(new GridBagLayout());
    result.add(buttonPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    result.add(tablePanel,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 4, 4, 4), 0, 0));
		addStringTagButton.addActionListener(this);
		removeStringTagButton.addActionListener(this);
		return result;
	}

	/**
	 * Same build as the other table cards, but for stringListModel and its two buttons.
	 */
	private JComponent createStringListPanel(){
	  ButtonStrip buttonPanel = new ButtonStrip(0);
		buttonPanel.add(addStringListButton);
		buttonPanel.add(removeStringListButton);
		JScrollPane tablePanel = new JScrollPane(stringListTable);
		stringListModel = createStringListModel();
		stringListTable.setModel(stringListModel);
		stringListTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JPanel result = new JPanel(new GridBagLayout());
    result.add(buttonPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    result.add(tablePanel,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 4, 4, 4), 0, 0));
		addStringListButton.addActionListener(this);
		removeStringListButton.addActionListener(this);
		return result;
	}

	/**
	 * Adds the dialog-level listeners and gives OK, Cancel and Help their default, cancel and help
	 * roles in the base class.
	 */
	private JComponent createButtonStrip(){
		ButtonStrip result = new ButtonStrip();
		result.add(okButton);
		result.add(cancelButton);
		result.add(helpButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);
	    setDefaultButton(okButton);
	    setCancelButton(cancelButton);
		setHelpButton(helpButton);
		return result;
	}

	/**
	 * A DefaultComboBoxModel over a non-empty array selects its first item, and CardLayout shows
	 * the first card added, so combo and card agree at startup without any event.
	 */
	private JComponent createEditorTypePanel(){
		JPanel result = new JPanel();
  	result.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(35)));
  	editorTypeCombo.setModel(new DefaultComboBoxModel(editorTypes));

    result.setLayout(new GridBagLayout());
    result.add(editorNameLabel,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
    result.add(editorNameField,    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
    result.add(editorTypeLabel,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 4, 4), 0, 0));
    result.add(editorTypeCombo,    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 4, 4), 0, 0));

		editorTypeCombo.addActionListener(this);
		return result;
	}

	/**
	 * Cards must be added in editorTypes index order for combo index n to reach card n; these
	 * calls also create the three table models that later handlers read.
	 */
	private void buildLayout(){
    cardPanel.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(36)));
    cardPanel.setLayout(cardLayout);
    cardPanel.add(createStringListPanel(), editorTypes[0]);
    cardPanel.add(createStringTagPanel(), editorTypes[1]);
    cardPanel.add(createIntegerTagPanel(), editorTypes[2]);
    cardPanel.add(createCustomPanel(), editorTypes[3]);

		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(createEditorTypePanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8,8,4,8), 0,0));
		getContentPane().add(cardPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4,8,4,8), 0,0));
		getContentPane().add(createButtonStrip(), new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4,0,0,0), 0,0));
	}

	/**
	 * Builds and packs the whole layout before returning; closing from the window frame disposes
	 * the dialog without generating an editor.
	 */
	public NewPropertyEditorDialog(Component parent, BeanInfoController generator) {
		super(parent, ResourceStrings.getString(89),true);
		this.generator = generator;

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		buildLayout();
		pack();
	}
}
