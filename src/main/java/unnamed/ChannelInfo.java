/*
 * Holds a channel name and its item list, created through Builder, which starts with an empty name
 * and an empty list; the getters carry field tags 1 and 2 for serialization.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Immutable name and list of ChannelItemInfo entries, with protobuf field tags
 * on its getters, and a builder to create it.
 */
public final class ChannelInfo {

  /**
   * Shared instance built from the builder defaults: an empty name and an empty item list.
   */
  public static final ChannelInfo EMPTY = ChannelInfo.builder().build();

  public final String name;
  public final List<ChannelItemInfo> items;

  public ChannelInfo(String name, List<ChannelItemInfo> items) {
    this.name = name;
    this.items = items;
  }

  public static Builder builder() {
    return new Builder();
  }

  @ProtoField(tag = 1)
  public String getName() {
    return name;
  }

  @ProtoField(tag = 2)
  public List<ChannelItemInfo> getItems() {
    return items;
  }

  public static final class Builder {
    public String name = "";
    public List<ChannelItemInfo> items = new ArrayList<>();

    public ChannelInfo build() {
      // The list is wrapped, not copied, so later changes to the list passed to setItems still
      // show through the built instance.
      return new ChannelInfo(name, Collections.unmodifiableList(items));
    }

    public Builder setItems(List<ChannelItemInfo> items) {
      this.items = items;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }
  }
}
