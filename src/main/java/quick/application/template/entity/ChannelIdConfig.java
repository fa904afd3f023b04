package quick.application.template.entity;

import com.hbwq.qias.lan.R;

import quick.application.template.App;

/**
 * This build's channel, as the server knows it.
 */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getInstance().getString(R.string.channel);
    }
}
