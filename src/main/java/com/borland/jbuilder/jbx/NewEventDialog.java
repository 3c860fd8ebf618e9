/*
 * Collects a new event class name and an ordered list of argument names, then hands them to the
 * BeanInfoController passed in. Typing in the class field fires the document listener, which
 * rewrites the read-only event and listener name fields. Add and Remove edit a one-column table
 * model. OK commits any open cell edit, checks the class name and every argument as Java
 * identifiers, and lets the controller approve the class name; only then does it build the event
 * description and close. Cancel closes without generating anything, and Help shows the dialog's
 * help topic.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.jot.JotNames;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;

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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

class NewEventDialog
	extends DefaultDialog
	implements DocumentListener, ActionListener
{
	private JLabel			classNameLabel = new JLabel(ResourceStrings.getString(48));
	private JTextField		classNameField = new JTextField();
	private JLabel      eventNameLabel = new JLabel(ResourceStrings.getString(49));
  /**
   * Filled only by updateNameFields and disabled in buildLayout, so the user never types here.
   */
  private JTextField  eventNameField = new JTextField();
  private JLabel      listenerNameLabel = new JLabel(ResourceStrings.getString(47));
  private JTextField  listenerNameField = new JTextField();
  private JButton     addButton = new JButton(ResourceStrings.getString(2));
	private JButton			removeButton = new JButton(ResourceStrings.getString(120));
  /**
   * Created in buildLayout. Column 0 of each row holds one argument name, and row order is the
   * order passed to the controller.
   */
  private DefaultTableModel argumentTableModel;
  private JTable			argumentTable = new JTable();
  private JButton     cancelButton = new JButton(ResourceStrings.getString(16));
	private JButton			okButton = new JButton(ResourceStrings.getString(102));
	private JButton			helpButton = new JButton(ResourceStrings.getString(58));

	/**
	 * Numbers default argument names and never goes down, so after adding three rows and removing
	 * one, the next default ends in 4.
	 */
	private int 				eventCounter = 1;

	private BeanInfoController generator;


	/**
	 * Attribute changes leave the text as it is, so the derived names need no update here.
	 */
	public void changedUpdate(DocumentEvent event){
	}

	public void removeUpdate(DocumentEvent event) {
	  updateNameFields();
	}

	public void insertUpdate(DocumentEvent event) {
	  updateNameFields();
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource()==addButton)
			addArgument();
		else if (event.getSource()==removeButton)
			removeSelectedArgument();
		else if (event.getSource()==okButton){
	    // If a check fails, the dialog stays open with focus on the field or row that failed.
	    if (validateInput()){
	      generateEvent();
				closeDialog();
	    }
		}
		else if (event.getSource()==cancelButton){
			closeDialog();
		}
		else if (event.getSource()==helpButton)
			doHelp();
	}

	/**
	 * Raises each side to a floor and leaves larger sizes alone, e.g. a computed 380 by 500
	 * becomes 450 by 500.
	 */
	public Dimension getPreferredSize(){
 		Dimension result = super.getPreferredSize();
 		if (result.width<450)
 			result.width = 450;
 		if (result.height<420)
 			result.height = 420;
		return result;
	}


  // Event and listener names are derived from the class name
  private void updateNameFields(){
		// Runs on every insert and remove, so class name Alarm gives AlarmEvent and AlarmListener,
		// and an empty class name leaves just the suffixes.
		String className = classNameField.getText();
    eventNameField.setText(className + "Event");
    listenerNameField.setText(className + "Listener");
	}


	protected void doHelp(){
		JBuilderHelp.TOPIC_DNewEvent.show(this);
	}

	/**
	 * Hides and then disposes the window; both OK and Cancel end here.
	 */
	protected void closeDialog(){
		setVisible(false);
		dispose();
	}


	private void generateEvent(){
		CustomEventInfo info = new CustomEventInfo(classNameField.getText(),
                                               generator.getPackageName(),
                                               "",
                                               listenerNameField.getText());
    // Takes column 0 of each row in table order, so arguments[0] is the top row.
    Object[] arguments = new Object[argumentTableModel.getRowCount()];
    for (int i=0 ; i<argumentTableModel.getRowCount() ; i++)
      arguments[i] = argumentTableModel.getValueAt(i,0);
		generator.generateEvent(info,arguments);
	}

	private boolean validateInput(){
		// A cell that is still being edited has not reached the model yet, so it is committed
		// first and included in the checks below.
		stopEditing(argumentTable);
		String className = classNameField.getText();
		if (!JotNames.isValidIdentifier(className)){
			BeanInfoController.notifyUser(ResourceStrings.getString(76));
			classNameField.selectAll();
			classNameField.requestFocus();
			return false;
		}
		// Stops at the first bad row and selects it, so the user sees which argument failed.
		for (int i=0 ; i<argumentTableModel.getRowCount() ; i++){
      if (!JotNames.isValidIdentifier(argumentTableModel.getValueAt(i,0).toString())){
        BeanInfoController.notifyUser(ResourceStrings.getString(75));
				argumentTable.setRowSelectionInterval(i,i);
				argumentTable.requestFocus();
				return false;
			}
    }
		// The local checks passed; the controller's answer for the class name decides whether OK
		// goes ahead.
		return generator.testGenerateEvent(className);
	}

	private void removeSelectedArgument(){
		stopEditing(argumentTable);
		// getSelectedRow returns -1 when nothing is selected, and the row-count test keeps
		// removeRow within the model.
		int index=argumentTable.getSelectedRow();
		if ((index!=-1) && (index<argumentTableModel.getRowCount()))
      argumentTableModel.removeRow(index);
  }

	private void addArgument(){
		stopEditing(argumentTable);
		// The row count before adding is the index of the new row, e.g. with two rows the new one
		// is row 2 and becomes selected.
		int index=argumentTableModel.getRowCount();
		Vector data = new Vector();
		// The counter is read and then incremented, so the first added argument ends in 1.
		data.addElement(ResourceStrings.getString(91) + eventCounter++);
    argumentTableModel.addRow(data);
    argumentTable.setRowSelectionInterval(index,index);
    argumentTable.requestFocus();
	}

	// Commits any pending cell edit before the table model is read or changed
	private void stopEditing(JTable table){
		CellEditor editor = table.getCellEditor();
		if (editor!=null)
			editor.stopCellEditing();
	}


	/**
	 * Asks for zero rows and one column, with the column header taken from the resource strings.
	 */
	private DefaultTableModel createArgumentTableModel(){
		DefaultTableModel result = new EventNameTableModel(0,1);
 		Vector columnNames = new Vector();
 		columnNames.addElement(ResourceStrings.getString(50));
		result.setColumnIdentifiers(columnNames);
		return result;
	}

	private void buildLayout(){
		Vector data = new Vector();
		data.addElement(ResourceStrings.getString(28));
		JScrollPane tablePanel = new JScrollPane(argumentTable);
		// The model starts with one default argument row, added before the model is attached to
		// the table; that row does not use eventCounter.
		argumentTableModel = createArgumentTableModel();
    argumentTableModel.addRow(data);
		argumentTable.setModel(argumentTableModel);
		argumentTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  	JPanel namePanel = new JPanel();
  	namePanel.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(46)));
    namePanel.setLayout(new GridBagLayout());

    JPanel lowerPanel = new JPanel(new GridBagLayout());
    eventNameField.setEnabled(false);
    listenerNameField.setEnabled(false);
    lowerPanel.add(classNameLabel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 4), 0, 0));
    lowerPanel.add(classNameField,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 2, 0), 0, 0));
    lowerPanel.add(eventNameLabel,   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
    lowerPanel.add(eventNameField,   new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 0), 0, 0));
    lowerPanel.add(listenerNameLabel,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 4), 0, 0));
    lowerPanel.add(listenerNameField,new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 0, 0), 0, 0));

    ButtonStrip buttonPanel = new ButtonStrip(0);
    buttonPanel.add(addButton);
    buttonPanel.add(removeButton);

    namePanel.add(lowerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
       ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 4, 4), 0, 0));
    namePanel.add(buttonPanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
       ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
    namePanel.add(tablePanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
       ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 4, 4, 4), 0, 0));

    ButtonStrip buttonStrip = new ButtonStrip();
    buttonStrip.add(okButton);
    buttonStrip.add(cancelButton);
    buttonStrip.add(helpButton);

		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(namePanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
       , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 8, 2, 8), 0, 0));
		getContentPane().add(buttonStrip,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
       , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0));

		// Only the class name field is watched, and its edits drive the two derived name fields.
		classNameField.getDocument().addDocumentListener(this);
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

		// Gives OK, Cancel and Help their default, cancel and help roles in the dialog base class.
		setDefaultButton(okButton);
    setCancelButton(cancelButton);
		setHelpButton(helpButton);
	}

	/**
	 * Builds and packs the whole layout before returning, so the caller only has to show it.
	 */
	public NewEventDialog(Component parent, BeanInfoController generator) {
		super(parent, ResourceStrings.getString(90),true);
		this.generator = generator;
		// Closing from the window frame disposes the dialog without generating anything, as Cancel
		// does.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		buildLayout();
		pack();
	}
}
