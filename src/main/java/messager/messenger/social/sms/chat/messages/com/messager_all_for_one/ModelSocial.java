/*
 * A plain holder that pairs a package name with a Boolean flag through public fields, getters and
 * setters; the empty constructor leaves both fields null.
 */
package messager.messenger.social.sms.chat.messages.com.messager_all_for_one;

public class ModelSocial {

    public String packager;
    public Boolean checkpacker;
    public String getPackager() {
        return packager;
    }
    public ModelSocial(){

    }
    public void setPackager(String packager) {
        this.packager = packager;
    }
    public Boolean getCheckpacker() {
        return checkpacker;
    }
    public void setCheckpacker(Boolean checkpacker) {
        this.checkpacker = checkpacker;
    }
}
