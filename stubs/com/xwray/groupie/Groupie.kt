// Stand-in for Groupie (com.xwray.groupie): a RecyclerView adapter over groups of items, each item giving its layout
// and binding its row.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicLong

/**
 * Flattens groups of items into one list of adapter positions, and only a Section added to the
 * adapter reports its later changes, as diffed row notifications; items use their layout as the
 * view type and bind into plain holders.
 */
interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
}

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    /** The item last bound to this holder. */
    var item: Item<*>? = null
        internal set
}

abstract class Item<VH : GroupieViewHolder> : Group {
    private val id = ids.decrementAndGet()

    abstract fun getLayout(): Int
    abstract fun bind(viewHolder: VH, position: Int)
    open fun getId(): Long = id
    open fun isSameAs(other: Item<*>): Boolean = getLayout() == other.getLayout() && getId() == other.getId()
    override fun getItemCount() = 1
    override fun getItem(position: Int): Item<*> = this

    private companion object { val ids = AtomicLong() }
}

/** update() moves rows by isSameAs; a kept row is bound again unless it equals the old item (Groupie's content check). */
open class Section(children: Collection<Group> = emptyList()) : Group {
    private val children = ArrayList<Group>(children)
    internal var adapter: GroupAdapter<*>? = null

    override fun getItemCount() = children.sumOf { it.getItemCount() }
    override fun getItem(position: Int): Item<*> = itemAt(children, position)

    /** No header or footer here, so there is nothing to hide. */
    fun setHideWhenEmpty(hide: Boolean) {}

    fun update(newBodyGroups: Collection<Group>) {
        val old = List(getItemCount()) { getItem(it) }
        children.clear()
        children.addAll(newBodyGroups)
        val new = List(getItemCount()) { getItem(it) }
        val adapter = adapter ?: return
        val offset = adapter.positionOf(this)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = new[n].isSameAs(old[o])
            override fun areContentsTheSame(o: Int, n: Int) = new[n] == old[o]
        }).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(offset + position, count)
            override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(offset + position, count)
            override fun onMoved(from: Int, to: Int) = adapter.notifyItemMoved(offset + from, offset + to)
            override fun onChanged(position: Int, count: Int, payload: Any?) =
                adapter.notifyItemRangeChanged(offset + position, count, payload)
        })
    }
}

private fun itemAt(groups: List<Group>, position: Int): Item<*> {
    var start = 0
    for (group in groups) {
        if (position < start + group.getItemCount()) return group.getItem(position - start)
        start += group.getItemCount()
    }
    throw IndexOutOfBoundsException("No item at $position")
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val groups = ArrayList<Group>()

    fun add(group: Group) {
        val start = itemCount
        groups.add(group)
        if (group is Section) group.adapter = this
        notifyItemRangeInserted(start, group.getItemCount())
    }

    internal fun positionOf(group: Group) = groups.subList(0, groups.indexOf(group)).sumOf { it.getItemCount() }

    fun getItem(position: Int): Item<*> = itemAt(groups, position)

    override fun getItemCount() = groups.sumOf { it.getItemCount() }
    override fun getItemViewType(position: Int) = getItem(position).getLayout()
    override fun getItemId(position: Int) = getItem(position).getId()

    /**
     * Always builds a plain GroupieViewHolder and casts it to VH, unlike Groupie, which asks the
     * item's createViewHolder, so a custom holder subclass is never created here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        GroupieViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) as VH

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) = (getItem(position) as Item<VH>).let { holder.item = it; it.bind(holder, position) }
}

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
