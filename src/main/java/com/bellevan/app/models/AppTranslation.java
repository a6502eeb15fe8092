/*
 * The translation set of the logged-in user: source and target languages and the labels of each
 * screen.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppTranslation {

    @Expose
    @SerializedName("sourceLanguage")
    private SourceLanguage sourceLanguage;

    /**
     * One language of the same SourceLanguage type as the source; the list of choices is
     * targetLanguages below.
     */
    @Expose
    @SerializedName("targetLanguage")
    private SourceLanguage targetLanguage;

    @Expose
    @SerializedName("labelTranslations")
    private List<LabelTranslations> labelTranslations;

    @Expose
    @SerializedName("targetLanguages")
    private List<SourceLanguage> targetLanguages;

    public void setSourceLanguage(SourceLanguage sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(SourceLanguage targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this object; null
     * when the JSON lacked the key.
     */
    public List<LabelTranslations> getLabelTranslations() {
        return labelTranslations;
    }

    public void setLabelTranslations(List<LabelTranslations> labelTranslations) {
        this.labelTranslations = labelTranslations;
    }

    public List<SourceLanguage> getTargetLanguages() {
        return targetLanguages;
    }

    public void setTargetLanguages(List<SourceLanguage> targetLanguages) {
        this.targetLanguages = targetLanguages;
    }
}
