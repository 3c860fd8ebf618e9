package com.borland.jbuilder.ide;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.node.PackageNode;
import com.borland.primetime.properties.GlobalArrayProperty;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;
import com.borland.primetime.ui.NarrowComboBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Modal dialog for picking a package or class from a tree. The outcome comes back through
 * result[0]: true on OK, false on Cancel.
 */
public class PackageBrowserDialog extends DefaultDialog implements TreeSelectionListener, KeyListener, ActionListener
{
  JCheckBox addToProjectCheckBox;
  JButton helpButton;
  JButton cancelButton;
  JButton okButton;
  JComboBox classComboBox;
  JLabel classLabel;
  ButtonStrip buttonStrip;

  //for persistant saving of the combo history
  private static final GlobalArrayProperty history =
      new GlobalArrayProperty("packagebrowser", "history");


  boolean allowPackages;
  PackageBrowserTree tree;
  boolean[] result;

  /**
   * Creates a new PackageBrowserDialog.
   * @param parent the component over which to show the dialog
   * @param title the title for the dialog
   * @param tree the tree to browse
   * @param result an array used to return whether the dialog was
   *               cancelled or not
   */
  public PackageBrowserDialog(Component parent, String title, PackageBrowserTree tree, boolean[] result)
  {
    super(parent, title, true);
    buttonStrip = new ButtonStrip();
    classLabel = new JLabel(ResourceStrings.get(9));
    classComboBox = new NarrowComboBox();
    okButton = new JButton(ResourceStrings.get(38));
    cancelButton = new JButton(ResourceStrings.get(7));
    helpButton = new JButton(ResourceStrings.get(23));
    addToProjectCheckBox = new JCheckBox(ResourceStrings.get(2));

    try
    {
      // The tree must be stored before jbInit, which wraps it in a scroll pane. The class combo
      // starts hidden and only showClassBrowserDialog turns it on. An exception here is printed
      // and the dialog is still returned.
      this.tree = tree;
      this.result = result;

      setAddToProjectVisible(false);
      setAddToProjectSelected(false);
      setClassComboVisible(false);
      jbInit();
      pack();
      tree.scrollPathToVisible(tree.getSelectionPath());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {}

  public void keyPressed(KeyEvent e)
  {
    // Keys pressed in the tree click the matching button, so they take the same path through
    // actionPerformed as mouse clicks.
    if (e.getKeyCode() == e.VK_ENTER)
    {
      okButton.doClick();
    }
    else if (e.getKeyCode() == e.VK_ESCAPE)
    {
      cancelButton.doClick();
    }
    else if (e.getKeyCode() == e.VK_F1)
    {
      helpButton.doClick();
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == okButton)
    {
      // Only the class entry mode is validated. An invalid entry leaves the dialog open and
      // result[0] unchanged.
      if (classComboBox.isVisible())
      {
        if (!isSelectionValid())
        {
          return;
        }
      }
      result[0] = true;
      closeDialog();
    }
    else if (source == cancelButton)
    {
      result[0] = false;
      closeDialog();
    }
    else if (source == helpButton)
    {
      showHelp();
    }
  }

  public void valueChanged(TreeSelectionEvent e)
  {
    String path = tree.getSelectedPath();
    // Null or empty tree paths are ignored, so text the user typed is not wiped out.
    if (path != null && path.length() > 0)
    {
      classComboBox.getEditor().setItem(path);
    }
  }

  public void showHelp()
  {
    JBuilderHelp.TOPIC_DPackageBrowser.show(this);
  }

  public void closeDialog()
  {
    setVisible(false);
    dispose();
  }

  protected void jbInit() throws Exception
  {
    JComponent treeScroller = new JScrollPane(tree);
    treeScroller.setPreferredSize(new Dimension(250, 300));

    getContentPane().setLayout(new GridBagLayout());

    // Row 0 holds the label and the combo, with the combo taking the extra width. The tree spans
    // both columns in row 1 and takes all extra space. Rows 2 and 3 hold the checkbox and buttons.
    getContentPane().add(classLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(4, 4, 4, 4), 0, 0));
    getContentPane().add(classComboBox, new GridBagConstraints(1, 0, 1, 1, 1, 0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(4, 4, 4, 4), 0, 0));
    getContentPane().add(treeScroller, new GridBagConstraints(0, 1, 2, 1, 1, 1,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(4, 4, 4, 4), 0, 0));
    getContentPane().add(addToProjectCheckBox, new GridBagConstraints(0, 2, 2, 1, 0, 0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(4, 4, 4, 4), 0, 0));
    getContentPane().add(buttonStrip, new GridBagConstraints(0, 3, 2, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(4, 4, 4, 4), 0, 0));


    classComboBox.setEditable(true);
    // In an editable combo, keys go to the editor component, so the listener is attached there and
    // not to the combo itself.
    classComboBox.getEditor().getEditorComponent().addKeyListener(
        new ClassComboKeyListener(this));

    buttonStrip.add(okButton);
    buttonStrip.add(cancelButton);
    buttonStrip.add(helpButton);

    tree.addKeyListener(this);
    tree.addTreeSelectionListener(this);

    helpButton.setMnemonic(ResourceStrings.get(24).charAt(0));

    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    this.setDefaultButton(okButton);
    this.setCancelButton(cancelButton);
    this.setHelpButton(helpButton);
  }

  /**
   * Determines whether the Add to project checkbox is selected.
   * @return boolean true if the add to project checkbox is selected
     and the checkbox is visible
   */
  public boolean isAddToProjectSelected()
  {
    return addToProjectCheckBox.isVisible() && addToProjectCheckBox.isSelected();
  }

  /**
   * Selects the add to project checkbox.
   * @param selected boolean whether the add to project checkbox should
   * be selected
   */
  public void setAddToProjectSelected(boolean selected)
  {
    addToProjectCheckBox.setSelected(selected);
  }

  /**
   * Determines whether the add to project checkbox is enabled.
   * @return boolean true if the add to project checkbox is enabled
   */
  public boolean isAddToProjectEnabled()
  {
    return addToProjectCheckBox.isEnabled();
  }

  /**
   * Enables the add to project checkbox.
   * @param enabled boolean whether the add to project checkbox should be
   * enabled
   */
  public void setAddToProjectEnabled(boolean enabled)
  {
    addToProjectCheckBox.setEnabled(enabled);
  }

  /**
   * Determines whether the add to project checkbox is visible.
   * @return boolean true if the add to project checkbox is visible
   */
  public boolean isAddToProjectVisible()
  {
    return addToProjectCheckBox.isVisible();
  }

  /**
   * Shows the add to project checkbox.
   * @param visible boolean whether the add to project checkbox should
   * be visible
   */
  public void setAddToProjectVisible(boolean visible)
  {
    addToProjectCheckBox.setVisible(visible);
    getContentPane().validate();
  }

  /**
   * Determines whether the class combo box is visible.
   * @return boolean true if the class combo box is visible
   */
  public boolean isClassComboVisible()
  {
    return classComboBox.isVisible();
  }

  /**
   * Shows the class combo box and label.
   * @param visible boolean whether the class combo box and label should
   * be visible
   */
  public void setClassComboVisible(boolean visible)
  {
    classComboBox.setVisible(visible);
    classLabel.setVisible(visible);
    getContentPane().validate();
  }

  /**
   * Determines whether the user can select a package.  If true, the name
   * of an existing package is accepted; if false, entering such a name
   * only selects that package node in the tree.
   * @return boolean whether the user can select a package
   */
  public boolean getAllowPackages()
  {
    return allowPackages;
  }

  /**
   * Sets whether the user can select a package.  If true, the name of an
   * existing package is accepted; if false, entering such a name only
   * selects that package node in the tree.
   * @param allowPackages boolean whether the user can select a package
   */
  public void setAllowPackages(boolean allowPackages)
  {
    this.allowPackages = allowPackages;
  }

  /**
   * Determines if a given String is a legal Java class name,
   * including package.
   */
  private static boolean isValidClassName(String text)
  {
    boolean isStart = true; //is first char of an identifier
    int pos = 0;
    // Accepts dot-separated identifiers: "java.util.List" passes, while "a..b", ".a", "a." and ""
    // all fail.
    while (pos < text.length())
    {
      char c = text.charAt(pos);
      if (c == '.')
      {
        if (isStart) //must have identifier betw 2 dots
        {
          return false;
        }
        isStart = true;
      }
      else if (isStart)
      {
        if (Character.isJavaIdentifierStart(c))
        {
          isStart = false;
        }
        else
        {
          return false;
        }
      }
      else
      {
        if (!Character.isJavaIdentifierPart(c))
        {
          return false;
        }
      }
      pos++;
    }
    // Ending at the start of an identifier means the text was empty or ended in a dot.
    return !isStart;
  }

  /**
   * Determines if the user selection in the dialog text field is
   * a valid package/class.  If it is, true is returned, otherwise
   * false.
   */
  private boolean isSelectionValid()
  {
    String text = getEditorText();
    // Null when the editor item is not a String.
    if (text == null)
    {
      return false;
    }
    if (!allowPackages)
    {
      //A package is not accepted; select it in the tree instead
      if (isExistingPackage(text))
      {
        // An existing package here moves the tree to that package and keeps the dialog open, so
        // the user can pick a class inside it.
        tree.setSelectedPath(text);
        tree.scrollPathToVisible(tree.getSelectionPath());
        return false;
      }
    }
    if (!isValidClassName(text))
    {
      JOptionPane.showMessageDialog(this, ResourceStrings.get(27));
      return false;
    }
    return true;
  }

  /**
   * Determines if a given String path (package/class) corresponds
   * to a package node in the tree.  If it is a package, true
   * is returned, otherwise false.
   */
  private boolean isExistingPackage(String text)
  {
    TreePath path = tree.getNearestPath(text);
    // The nearest tree path must match the whole text, so a partial prefix match does not count as
    // a package.
    return text.equals(tree.getFullPath(path)) &&
        (tree.getPathNode(path) instanceof PackageNode);
  }

  /**
   * Retrieves the user's text selection in the dialog.
   */
  private String getEditorText()
  {
    Object item = classComboBox.getEditor().getItem();
    return (item instanceof String) ? (String)item : null;
  }

  /**
   * Shows a modal dialog with the given tree.  A combo box
   * lets users select classes by fully-qualified names.
   * @param parent parent of the dialog
   * @param title title of the dialog
   * @param tree tree component that displays all the classes
   * @param allowPackages If true, the user can select packages and
   * the returned name of a package gets ".*" appended.
   * @return fully-qualified name of the class selected,
   * or null if the user cancelled
   */
  public static String showClassBrowserDialog(Component parent, String title,
                                              PackageBrowserTree tree, boolean allowPackages)
  {
    boolean[] result = new boolean[]{false};
    PackageBrowserDialog dialog = new PackageBrowserDialog(parent, title, tree, result);
    dialog.setClassComboVisible(true);
    dialog.setAllowPackages(allowPackages);

    // Earlier entries are loaded into the combo before the dialog is shown. setVisible blocks
    // until the modal dialog closes.
    String[] lastValues = history.getValues();
    for (int i = 0; i < lastValues.length; i++)
    {
      dialog.classComboBox.addItem(lastValues[i]);
    }

    dialog.setVisible(true);
    dialog.dispose();
    if (!result[0])
    {
      //cancelled
      return null;
    }

    String item = dialog.getEditorText();
    if (item != null)
    {
      //update history
      java.util.List values = new ArrayList();
      // The new entry goes first, then earlier ones without duplicates, up to 10 in all. History
      // [A, B, C] with B chosen becomes [B, A, C].
      values.add(item);
      for (int i = 0; i < lastValues.length && values.size() < 10; i++)
      {
        if (!values.contains(lastValues[i]))
        {
          values.add(lastValues[i]);
        }
      }
      history.setValues((String[])values.toArray(new String[values.size()]));

      // ".*" is added after the history is saved, so the history keeps the bare package name.
      if (allowPackages && dialog.isExistingPackage(item))
      {
        item += ".*";
      }
      return item;
    }
    return null;
  }

  /**
   * Shows a modal dialog with the given tree.  A combo box
   * lets users select classes by fully-qualified names.
   * @param parent parent of the dialog
   * @param title title of the dialog
   * @param tree tree component that displays all the classes
   * @return fully-qualified name of the class selected,
   * or null if the user cancelled
   */
  public static String showClassBrowserDialog(Component parent, String title,
                                              PackageBrowserTree tree)
  {
    return showClassBrowserDialog(parent, title, tree, false);
  }

  /**
   * Shows a modal dialog with the given tree.  This dialog
   * does not have a combo box to select classes by fully-qualified names.
   * @param parent the parent of the dialog
   * @param title the title of the dialog
   * @param tree the tree component that displays all the classes
   * @return true if the user confirmed the dialog, false if cancelled
   */
  public static boolean showPackageBrowserDialog(Component parent, String title,
                                                 PackageBrowserTree tree)
  {
    boolean[] result = new boolean[]{false};
    // No combo is shown here, so OK is accepted without any validation.
    new PackageBrowserDialog(parent, title, tree, result).setVisible(true);
    return result[0];
  }
}
