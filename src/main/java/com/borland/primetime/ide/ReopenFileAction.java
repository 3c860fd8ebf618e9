/*
 * Menu entry for one recently used URL. A project file is opened as the active project; any other
 * file is opened in the active project or, if none is active, in the default project. A URL that
 * no longer exists is dropped from both reopen lists, and one that opens is pushed back through
 * pushReopenUrl.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.awt.Color;

class ReopenFileAction extends BrowserAction {
	Url url;

	public void actionPerformed(Browser browser) {

			if (!VFS.exists(url)) {
				HistoryPropertyGroup.reopenProjects.remove(url);
        HistoryPropertyGroup.reopenFiles.remove(url);
				browser.getStatusView().setText(Strings.format(Messages.getString(99), url.getFile()));
				return;
			}

      try {
  			if(Project.isProjectExtension(url.getFileExtension() )) {
				Project p = Project.getProject(url);
  				if(p!=null) {
					browser.setActiveProject(p);
					HistoryPropertyGroup.pushReopenUrl(url);
				}else{
            // A project file that yields no project is removed only from the project list.
            HistoryPropertyGroup.reopenProjects.remove(url);
					browser.getStatusView().setText(Strings.format(Messages.getString(197),url.getFile()));
			  }
		  }else{
			  Project ap = browser.getActiveProject();
			  if(ap==null) { //nothing opened
				ap = Browser.getDefaultProject();
			  }
			  browser.setActiveNode(ap.getNode(url),false);
		      HistoryPropertyGroup.pushReopenUrl(url);
	        }
			} catch(Exception e) {
				browser.getStatusView().setText(e.getMessage(), Color.red);
			}


    }

    public ReopenFileAction(Url url,char no) {
			this.url = url;
      // The no character serves both as the label prefix and as the mnemonic.
      setShortText("" + no + " " + Browser.clipPath(url.getFile()));
			setLongText(Strings.format(Messages.getString(240),url.getFile()));
      setMnemonic(no);
    }

}
