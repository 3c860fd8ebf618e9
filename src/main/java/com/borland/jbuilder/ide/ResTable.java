package com.borland.jbuilder.ide;

import com.borland.primetime.util.StringArrayResourceBundle;

public class ResTable extends StringArrayResourceBundle {
  public ResTable() {
    // Order matters: the numbers passed to ResourceStrings.get line up with positions here (27 is
    // the illegal class name message, 35 and 36 the missing data message and title). New strings
    // belong at the end.
    strings = new String[] {
       "Add...",
       "A",
       "Add to project",
       "$AppName",
       "Browse...",
       "Browse...",
       "B",
       "Cancel",
       "Cancel",
       "Class name:",
       "$ClassPath",
       "Close",
       "C",
       "Delete",
       "D",
       "Edit",
       "E",
       "$FileDir",
       "$FileExt",
       "$FileName",
       "$FilePackage",
       "$FilePath",
       "$FileUrl",
       "Help",
       "h",
       "Help",
       "H",
       "The specified class name is not legal",
       "Insert",
       "I",
       "$JDKPath",
       "$RootDir",
       "$HomeDir",
       "Macros:",
       "M",
       "You must provide data for the Title and Program fields",
       "Missing Data",
       "OK",
       "OK",
       "$OutputDir",
       "Parameters:",
       "A",
       "Program:",
       "P",
       "$ProjectDir",
       "$ProjectPath",
       "$Prompt",
       "Service",
       "S",
       "$TargetDir",
       "$TargetFile",
       "Title:",
       "T",
       "Tool options...",
       "Sets command line tool options",
       "l",
       "Tool Options",
       "Tools:",
       "T",
       "Working Dir:",
  };
 }

} /* end class ResTable */
