package app.core;

/**
 * The default item factory is used to generate {@link Item} instances using an {@link ItemImpl}.
 */
public final class DefaultItemFactory implements ItemFactory {
   @Override
   public final Item create() {
      // Returns a fresh ItemImpl on every call; nothing is cached.
      return new ItemImpl();
   }
}
