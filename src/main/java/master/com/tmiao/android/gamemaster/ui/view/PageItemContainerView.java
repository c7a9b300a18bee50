/*
 * Keeps a back stack of child pages shown inside the parent of the page named by an XML attribute.
 * On inflate, that page becomes the first stack entry and its menu views fill the menu bar.
 * setCurrentViewGroup adds a new page over the others and slides it in from the right, while
 * popBackStack puts the previous page, hidden, beneath the current one and slides the current one
 * out. Each animation listener receives the pages involved. The animating flag is set by both
 * methods and makes both refuse to start while it is true.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.res.ids.R;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

/**
 * 页面管理控件，通过ViewGroup的方式，控制一组视图的展示
 * 
 */
public class PageItemContainerView extends LinearLayout {
	/**
	 * Parent of the initial page, where pages are added; it is set only in onFinishInflate, so
	 * both page methods require inflation to have finished.
	 */
	ViewGroup								contentContainer;
	/**
	 * Resource id read from index 0 of the styleable attributes; 0 means the attribute is missing,
	 * and the constructor then throws.
	 */
	private int								containerId		= 0;
	boolean									animating;

	private TextView				titleView;

	private LinearLayout				menuContainer;

	public PageItemContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.MasterPageItemContainer);
		containerId = ta.getResourceId(0, 0);
		ta.recycle();
		if (containerId == 0) {
			throw new IllegalArgumentException(
					"Init ViewGroup Id Can Not Be Empty!");
		}
	}

	/**
	 * Clears the title, gives the child this container, and replaces the menu bar contents with
	 * the child's own views. Each view gets a fixed width from a dimension, full height, and the
	 * shared click listener.
	 */
	private void populateMenu(BaseContainChildView child) {
		if (NullChecks.isNull(child)) {
			return;
		}
		if (NullChecks.notNull(titleView)) {
			// Cleared so the previous page's title does not stay on screen.
			titleView.setText("");
		}
		child.setContainer(this);
		menuContainer.removeAllViews();
		List<View> views = child.getChildViews();
		int menuItemWidth = (int) getResources().getDimension(
				R.dimen.master_menu_item_size);
		if (NullChecks.notEmpty(views)) {
			for (View view : views) {
				view.setOnClickListener(clickListener);
				menuContainer.addView(view, new LinearLayout.LayoutParams(
						menuItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	/**
	 * 显示当前的栈顶View的指定方法
	 */
	public synchronized void notifyTopPageShow() {
		// The last element is the page on top.
		if (NullChecks.notNull(backStack) && backStack.size() > 0) {
			backStack.get(backStack.size() - 1).onPageShow();
		}
	}

	/**
	 * 退出到上一个界面
	 */
	public synchronized void popBackStack() {
		// A stack of size 1 holds only the root page, so there is nothing to go back to.
		if (animating || NullChecks.isEmpty(backStack) || backStack.size() <= 1) {
			// 正在执行动画，后退栈为空，或者栈内容小于等于1
			return;
		}
		BaseContainChildView preView = backStack
				.get(backStack.size() - 2);
		final BaseContainChildView currentView = backStack
				.get(backStack.size() - 1);
		// A parent means the previous page is still in the container, so it is not added a second
		// time.
		if (NullChecks.notNull(preView.getParent())) {
			// 已经放到界面内
			return;
		}
		animating = true;
		populateMenu(preView);
		// Index 0 draws the previous page beneath the current one; it stays invisible while the
		// current page slides out.
		contentContainer.addView(preView, 0);
		preView.setVisibility(View.INVISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.master_slide_out_to_right);
		anim.setAnimationListener(new PageHideAnimationListener(this, preView, currentView));
		currentView.startAnimation(anim);
	}

	/**
	 * 获取后退栈子控件的列表
	 */
	public List<BaseContainChildView> getBackStackView() {
		// Returns the live list, so changes made by callers change the stack itself.
		return backStack;
	}

	/**
	 * 获取当前容器的标题控件
	 */
	public TextView getContainerViewTitle() {
		return titleView;
	}

	/**
	 * One listener is shared by the back button, the close button and every menu view.
	 */
	private OnClickListener	clickListener	= new PageItemClickListener(this);

	/**
	 * The first element is the page from the layout, and the last is the page on screen.
	 */
	List<BaseContainChildView> backStack	= new ArrayList<BaseContainChildView>();

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		BaseContainChildView view = (BaseContainChildView) findViewById(containerId);
		ImageButton imbBack = (ImageButton) findViewById(R.id.imb_menu_back);
		titleView = (TextView) findViewById(R.id.txv_menu_title);
		menuContainer = (LinearLayout) findViewById(R.id.lin_menu_container);
		imbBack.setOnClickListener(clickListener);
		findViewById(R.id.imb_menu_close).setOnClickListener(clickListener);
		populateMenu(view);
		// The root page is pushed once here; popBackStack never takes the stack below one entry.
		backStack.add(view);
		ViewParent parent = view.getParent();
		if (NullChecks.notNull(parent)) {
			contentContainer = (ViewGroup) parent;
		}
	}

	/**
	 * 设置当前显示的子页面
	 */
	public void setCurrentViewGroup(BaseContainChildView view) {
		setCurrentViewGroup(view, false);
	}

	/**
	 * 设置当前显示的子页面，并执行切换动画
	 */
	public synchronized void setCurrentViewGroup(BaseContainChildView view,
			boolean replaceCurrent) {
		if (animating || NullChecks.isNull(view)) {
			// 正在执行动画
			return;
		}
		// A view with a parent is already shown, and Android's addView would throw for it.
		if (NullChecks.notNull(view.getParent())) {

			return;
		}
		animating = true;
		populateMenu(view);
		// The new page is appended, so it draws above the other pages at full size.
		contentContainer.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The previous page is read before anything is pushed; replaceCurrent tells the listener
		// whether to drop it from the back stack.
		BaseContainChildView preView = backStack.get(backStack.size() - 1);
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.master_slide_in_from_right);
		anim.setAnimationListener(new PageSwitchAnimationListener(this, preView, replaceCurrent, view));
		// The new page slides in; the listener gets the previous page, the replace flag and the
		// new page.
		view.startAnimation(anim);
	}
}
