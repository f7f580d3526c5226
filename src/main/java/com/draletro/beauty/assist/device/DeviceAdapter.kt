/*
 * A RecyclerView adapter that shows one row per AssistDevice, with the device name and its status
 * text. Tapping a row asks the DeviceConnectViewModel to connect to that device. The tap does
 * nothing if ClickThrottle reports a throttled click, or if the device manager's connect state is
 * 2 or 3. The list is replaced as a whole through the devices setter, which redraws every row.
 * Tapping also switches the row's status text to a connecting message.
 */
package com.draletro.beauty.assist.device

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.viewmodel.DeviceConnectViewModel
import com.lm.components.log.Logger
import com.lm.components.utils.ClickThrottle

class DeviceAdapter(
    val context: Context,
    val viewModel: DeviceConnectViewModel?
) : RecyclerView.Adapter<DeviceAdapter.DeviceInfoViewHolder>() {

    /**
     * The adapter owns this list, and the setter copies items into it, so later changes to the
     * caller's list don't show until devices is set again.
     */
    private val deviceList = mutableListOf<AssistDevice>()

    var devices: List<AssistDevice>
        get() = deviceList
        set(value) {
            deviceList.clear()
            deviceList.addAll(value)
            // Rebinds every row without per-item change animations, since the setter doesn't work
            // out which entries changed.
            notifyDataSetChanged()
        }

    /**
     * Each inflated row looks up its three views once, and recycled rows reuse them.
     */
    class DeviceInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.device_name)
        val itemLayout: View = itemView.findViewById(R.id.device_item)
        val resultView: TextView = itemView.findViewById(R.id.connect_result)
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: DeviceInfoViewHolder, position: Int) {
        val device = deviceList[position]
        holder.nameView.text = device.name
        holder.resultView.text = device.status
        // Each bind resets the status colour to the error colour, because a recycled row may still
        // carry the in-progress colour from an earlier tap.
        holder.resultView.setTextColor(
            ContextCompat.getColor(FuCore.getCore().context, R.color.assist_request_error)
        )
        // The listener is replaced on every bind, so it always acts on the device at this row's
        // current position.
        holder.itemLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (ClickThrottle.isThrottled()) {
                    return
                }
                // If there is no view model or device manager, the state falls back to -1, which
                // never matches 2 or 3, so the click goes on.
                val connectState = viewModel?.getDeviceManager()?.getConnectState()?: -1
                Logger.e("AssistDeviceAdapter", "onClick connect state:${connectState}")
                // 2 和 3 表示正在连接，不重复发起
                if (connectState == 2 || connectState == 3) {
                    Logger.e("AssistDeviceAdapter", "onClick connect ing return state:${connectState}")
                    return
                }
                Logger.e("AssistDeviceOperator", " item: $device")
                viewModel?.tryToConnectDevice(device)
                // This only changes the text shown in the row; the next rebind writes
                // device.status back.
                holder.resultView.text = context.getText(R.string.assist_camera_connecting)
                holder.resultView.setTextColor(ContextCompat.getColor(FuCore.getCore().context, R.color.assist_request_ing))
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceInfoViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(context).inflate(R.layout.assist_device_item, parent, false)
        return DeviceInfoViewHolder(view)
    }

}
