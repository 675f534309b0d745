/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

/**
 * One sort key of a query: a property name and a direction.
 */
public interface ISortDimension
{
    ISortDimension NAME_ASC = new Dimension("SI_NAME", true);

    ISortDimension NAME_DESC = new Dimension("SI_NAME", false);

    String getPropertyName();

    boolean isAscending();

    final class Dimension implements ISortDimension
    {
        private final String name;
        private final boolean ascending;

        public Dimension(String name, boolean ascending)
        {
            this.name = name;
            this.ascending = ascending;
        }

        public String getPropertyName()
        {
            return name;
        }

        public boolean isAscending()
        {
            return ascending;
        }

        public boolean equals(Object o)
        {
            return o instanceof ISortDimension && ((ISortDimension) o).getPropertyName().equalsIgnoreCase(name) && ((ISortDimension) o).isAscending() == ascending;
        }

        public int hashCode()
        {
            return name.toUpperCase().hashCode() + (ascending ? 1 : 0);
        }
    }
}
