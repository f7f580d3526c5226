/*
 * RecyclerView adapter that shows one row per MarkTask, with a numbered label, the task title and
 * a radio group for the task's status. Binding maps the task's status value to a radio button. A
 * checked change maps the chosen button back to a status value and writes it into the same
 * MarkTask. Edits therefore live in the list the adapter was given until the activity sends them.
 */
package com.draletro.beauty.markactivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import common.beauty.module.mark.MarkTask
import common.beauty.module.mark.TaskStatus

class H5MarkDebugAdapter(private val taskList: List<MarkTask>) :
        RecyclerView.Adapter<H5MarkDebugAdapter.ViewHolder>() {
    companion object {
        /**
         * Selecting finish, init or process writes FINISH, READY or PROCESS respectively; any
         * other id writes -1.
         */
        private fun mapCheckedToTask(task: MarkTask, group: RadioGroup, checkedId: Int) {
            task.updateStatus(
                when (checkedId) {
                    R.id.rb_task_finish -> {
                        TaskStatus.FINISH.value
                    }
                    R.id.rb_task_init -> {
                        TaskStatus.READY.value
                    }
                    R.id.rb_task_process -> {
                        TaskStatus.PROCESS.value
                    }
                    else -> {
                        -1
                    }
                }
            )
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val subtitleView: TextView = itemView.findViewById(R.id.tv_sub_title)
        val radioGroup: RadioGroup = itemView.findViewById(R.id.radio_group)

        fun bindTask(task: MarkTask, position: Int) {
            // The row label is 1-based, so position 0 shows 1.
            titleView.setText("任务${position + 1}")
            subtitleView.text = task.title()
            // Clearing the old listener first stops check() below from writing into the task that
            // a recycled holder was previously bound to.
            radioGroup.setOnCheckedChangeListener(null)
            radioGroup.check(
                when (task.status()) {
                    TaskStatus.READY.value -> {
                        R.id.rb_task_init
                    }
                    TaskStatus.PROCESS.value -> {
                        R.id.rb_task_process
                    }
                    TaskStatus.FINISH.value -> {
                        R.id.rb_task_finish
                    }
                    else -> R.id.rb_task_init
                }
            )

            // The listener captures this binding's task, and each rebind replaces it.
            val radioGroupListener =
                RadioGroup.OnCheckedChangeListener { group, checkedId ->
                    Companion.mapCheckedToTask(task, group, checkedId)
                }
            radioGroup.setOnCheckedChangeListener(radioGroupListener)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTask(taskList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_activity_task, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

}
