/*
 * Holds the state of one toolbox row: on and off icon resources, label, enabled flag and level.
 */
package master.com.tmiao.android.gamemaster.ui.view;

class ToolboxItemData {

	final ToolboxPluginItemLayout layout;

	int onImageRes;

	int offImageRes;

	String label;

	boolean enabled;

	int level;

	ToolboxItemData(ToolboxPluginItemLayout layout) {
		super();
		this.layout = layout;
		// -1 makes the adapter use the on/off images; any other level selects the shared
		// brightness drawable.
		level = -1;
	}

	public void setOnImageRes(int onImageRes) {
		this.onImageRes = onImageRes;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setOffImageRes(int offImageRes) {
		this.offImageRes = offImageRes;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
