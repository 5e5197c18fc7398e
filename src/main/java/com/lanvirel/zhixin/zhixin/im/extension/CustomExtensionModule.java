package com.lanvirel.zhixin.zhixin.im.extension;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation input's extension module, registered in place of the kit's default one: it
 * offers the default plugins in private, group and discussion chats and none in system or service
 * conversations, which cannot be answered.
 */
public class CustomExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        if (conversationType == Conversation.ConversationType.PRIVATE
                || conversationType == Conversation.ConversationType.GROUP
                || conversationType == Conversation.ConversationType.DISCUSSION) {
            return super.getPluginModules(conversationType);
        }
        return new ArrayList<>();
    }
}
