/*
 * Describes one node of a channel tree: ids, names, a parent id and an ancestors string, plus a
 * list of child nodes of the same type and a selection flag. The nested SectionProduct turns a
 * node into a row for a sectioned list, either as a header carrying only text or as an item
 * wrapping the node. Nothing links parentId or ancestors to childNode, so the caller must keep
 * them consistent.
 */
package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class DataRankingTopChannelModel {

    private String ancestors;
    private int breedId;
    private String breedName;
    private String channelName;
    private String id;
    private String parentId;
    private String secondLevelModular;

    /**
     * Null until set. Children are the same type, so the tree can nest to any depth, and code that
     * walks it must stop at a null or empty list.
     */
    private List<DataRankingTopChannelModel> childNode;
    /**
     * Starts false, and setSelect changes only this node, not its children.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<DataRankingTopChannelModel> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<DataRankingTopChannelModel> childNode) {
        this.childNode = childNode;
    }

    public int getBreedId() {
        return breedId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public String getAncestors() {
        return ancestors;
    }

    public void setAncestors(String ancestors) {
        this.ancestors = ancestors;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSecondLevelModular() {
        return secondLevelModular;
    }

    public void setSecondLevelModular(String secondLevelModular) {
        this.secondLevelModular = secondLevelModular;
    }




    public static class SectionProduct extends SectionEntity<DataRankingTopChannelModel> {

        public SectionProduct(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public SectionProduct(DataRankingTopChannelModel productTreeKindModel) {
            super(productTreeKindModel);
        }

    }
}
