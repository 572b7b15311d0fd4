/*
 * Base fragment that inflates layoutID() once and keeps that root view for later view recreations,
 * detaching it from any old parent before handing it back. It captures the host activity in
 * onAttach, sets created once a view is made, tracks isVisibleToUser from setUserVisibleHint and
 * marks isDestroyed in onDestroy. Helpers fade a view in, swap fragments in a container and set
 * the toolbar title.
 */
package base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ex.asus.baselibrary.R

/**
 * Fragment baseFragment
 */
abstract class BaseFragment : Fragment() {
    /**
     * Set in onAttach from getActivity().
     */
    protected var activity: Activity? = null
    protected var rootView: View? = null
    /**
     * Becomes true in the first onCreateView and is never reset.
     */
    protected var created: Boolean = false
    //Fragment是否可见
    protected var isVisibleToUser: Boolean = false
    var isDestroyed: Boolean = false
        protected set

    protected abstract fun layoutID(): Int
    protected var tvTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        activity = getActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first onCreateView inflates; later calls return the same view, so its state
        // survives view recreation.
        if (rootView == null) {//复用rootView推荐
            rootView = inflater.inflate(layoutID(), container, false)
        }
        // A view can have only one parent, and adding one that still has a parent throws, so the
        // kept view is detached first.
        val parent = rootView!!.getParent() as ViewGroup?
        if (parent != null) {//如果Root已经是有parent的了，则需要进行移除操作
            parent.removeView(rootView)
        }
        // Looked up on every onCreateView; null when the layout lacks R.id.toolbar_title, which
        // makes setTvTitle() do nothing.
        tvTitle = rootView!!.findViewById<TextView>(R.id.toolbar_title)
        created = true
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The view made by onCreateView; the support library's Fragment has no such call.
     */
    fun requireView(): View = view!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here frees the kept rootView so the next onCreateView can place it in a new
        // container.
        if (rootView != null) {
            val parent = rootView!!.getParent() as ViewGroup?
            parent?.removeView(rootView)
        }
    }


    /**
     * 渐显动画：由完全透明到完全显示
     */
    protected fun fadeInAnim(contentView: View) {
        // Starts fully transparent yet visible, then animates alpha to 1 over the platform's
        // medium animation time.
        contentView.alpha = 0f
        contentView.visibility = View.VISIBLE
        contentView.animate()
                .alpha(1f)
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    }

    //fragment相关操作********************************

    fun replaceFragment(@IdRes containerId: Int, fragment: Fragment) {
        val fragmentManager = getFragmentManager()
        // getFragmentManager() is used with !!, so the fragment must be attached;
        // commitAllowingStateLoss commits even after state is saved, at the cost of the change
        // being lost on restore.
        fragmentManager!!.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * 在子Fragment使用
     */
    fun replaceChildFragment(@IdRes containerId: Int, fragment: Fragment) {
        val fragmentManager = getChildFragmentManager()
        // Uses the child manager, so containerId must lie inside this fragment's own view.
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * 设置toolbar的title
     */
    protected fun setTvTitle(title: String) {
        if (tvTitle != null) {
            tvTitle!!.setText(title)
        }
    }


    /**
     * 刷新方法
     */
    open fun refresh() {
        //重写此方法
    }

    /**
     * 记录Fragment是否可见
     *
     * @param isVisibleToUser 是否可见
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Kept for subclasses to check before doing visible-only work.
        this.isVisibleToUser = isVisibleToUser
    }


    /**
     * @param hidden 是否隐藏
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The setter is protected, so outside code can read isDestroyed but only this class and
        // subclasses change it.
        isDestroyed = true
    }
}
