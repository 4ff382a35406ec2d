/*
 * Pairs a top-level CategoryKind with a TypeKind, which PlaylistNode uses to classify a playlist
 * by its name. Both fields can be changed through setters, and nothing checks them for null.
 */
package solvato;

public class MediaCategory
    {
        private CategoryKind category;
        private TypeKind type;
        
        public MediaCategory(CategoryKind category, TypeKind type)
        {
            this.category = category;
            this.type = type;
        }
        
        public CategoryKind getCategory()
        {
            return category;
        }

        public void setCategory(CategoryKind category)
        {
            this.category = category;
        }

        public TypeKind getType()
        {
            return type;
        }

        public void setType(TypeKind type)
        {
            this.type = type;
        }
        
        
    }
