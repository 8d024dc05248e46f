/*
 * Plain mutable record of one notice: an active flag and three strings for the message, GIF URL
 * and contact link, each with an unchecked getter and setter.
 */
package com.ralnetro.online.model;

public class GlobalNotice {
    /**
     * Defaults to false, and the strings to null, until a setter runs.
     */
    private boolean active;
    private String message;
    private String gifUrl;
    private String contactLink;
    
    public boolean isActive() {
        return active;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getGifUrl() {
        return gifUrl;
    }
    
    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }
    
    public String getContactLink() {
        return contactLink;
    }
    
    public void setContactLink(String contactLink) {
        this.contactLink = contactLink;
    }
}
